/*
 * Copies each string pair into a fresh Bundle; an empty map gives an empty Bundle.
 */
package notification

import android.os.Bundle

/**
 * 通知データ → Intentのextras
 */
object NotificationExtras {
    fun toBundle(data: Map<String, String>): Bundle =
        Bundle().apply {
            data.forEach { (key, value) -> putString(key, value) }
        }
}
