/*
 * Reads the section name from the launching Intent's string extra; process removes that extra, so
 * a later read of the same Intent returns null and the section is not handled twice.
 */
package app.messaging

import android.content.Intent

class PushSectionReader : RemoteMessageService {
    override fun extractMessage(intent: Intent): String? = intent.getStringExtra(KEY_SECTION)

    override fun process(intent: Intent) {
        intent.removeExtra(KEY_SECTION)
    }

    companion object {
        /**
         * The push data key naming the section; the notification puts the data into the Intent's extras.
         */
        private const val KEY_SECTION = "section"
    }
}
