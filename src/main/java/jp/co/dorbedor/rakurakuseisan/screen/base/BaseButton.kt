/*
 * Styles a MaterialButton in code. It removes the top and bottom insets and vertical padding,
 * takes start and end padding from a dimension resource, and sets bold font_h3 text on a white
 * background.
 */
package jp.co.dorbedor.rakurakuseisan.screen.base

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import com.google.android.material.button.MaterialButton
import jp.co.dorbedor.rakurakuseisan.R

/**
 * 基本となるMaterialButton
 * 過剰なpaddingだけ取っ払って使う
 */
class BaseButton(context: Context, attributeSet: AttributeSet?) : MaterialButton(context, attributeSet) {
    init {
        insetTop = 0
        insetBottom = 0
        typeface = Typeface.DEFAULT_BOLD
        val padding = resources.getDimension(R.dimen.base_button_start_and_end_padding).toInt()
        setPadding(padding, 0, padding, 0)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_h3))
        setBackgroundColor(Color.WHITE)

        val value = TypedValue()
        // The text takes the theme's colorPrimary, resolved through references so that data holds
        // the final color value.
        context.theme.resolveAttribute(R.attr.colorPrimary, value, true)
        setTextColor(value.data)
    }
}
