/*
 * Binding null clears the view's click listener; a non-null listener is routed through
 * onClickDelay with its onClick.
 */
package click

import android.view.View
import util.onClickDelay

/**
 * 連打防止のクリックをデータバインディングから設定する
 */
object ClickDelayBinder {
    @JvmStatic
    fun bind(view: View, listener: View.OnClickListener?) {
        if (listener == null) {
            view.setOnClickListener(null)
        } else {
            view.onClickDelay(listener::onClick)
        }
    }
}
