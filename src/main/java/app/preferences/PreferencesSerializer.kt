package app.preferences

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import storage.PreferencesException
import java.io.InputStream

abstract class PreferencesSerializer {
    companion object {
        /**
         * Parse failures surface as PreferencesException, keeping the protobuf exception as the
         * cause for callers.
         */
        @Throws(PreferencesException::class)
        fun readPreferences(input: InputStream): PreferenceMap {
            try {
                return PreferenceMap.parseFrom(input)
            } catch (e: InvalidProtocolBufferException) {
                throw PreferencesException("Unable to parse preferences proto.",e)
            }
        }
    }
}
