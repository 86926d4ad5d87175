/*
 * Each call keeps its own lastClickTime. Example: clicks at 1000, 1300 and 1600 ms run, drop (300
 * < 500) and run again, since 600 ≥ 500.
 */
package util

import android.os.SystemClock
import android.view.View

/** A click within this time of the last one taken is ignored. */
private const val CLICK_DELAY_MILLIS = 500L

/**
 * 連打防止のクリックリスナー
 */
fun View.onClickDelay(listener: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= CLICK_DELAY_MILLIS) {
            lastClickTime = now
            listener(it)
        }
    }
}
