/*
 * Inflates the camera-denied layout into this ConstraintLayout and wires its permission button to
 * openPermissionSettings, using the clicked view's context.
 */
package jp.co.dorbedor.rakurakuseisan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.dorbedor.rakurakuseisan.R
import util.openPermissionSettings

class CameraDeniedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val permissionButton: AppCompatButton

    init {
        // attachToRoot true places the inflated views under this layout, so the findViewById below
        // finds them.
        LayoutInflater.from(context).inflate(R.layout.view_denied, this, true)
        permissionButton = findViewById(R.id.button_permission)
        permissionButton.setOnClickListener {
            openPermissionSettings(it.context)
        }
    }

}
