/*
 * Sets a TextView to bold white text with font padding turned off, so the text has no extra space
 * above or below.
 */
package jp.co.dorbedor.rakurakuseisan.screen.base

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 文字の上下に余計な余白(フォントパディング)が入らないようにしたTextView
 */
class BaseTextView(context: Context, attributeSet: AttributeSet?) : AppCompatTextView(context, attributeSet) {
    init {
        includeFontPadding = false
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.WHITE)
    }
}
