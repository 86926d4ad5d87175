/*
 * Reads a DataStore preferences protobuf map from a stream, and turns protobuf parse failures into
 * the CorruptionException that DataStore uses for unreadable data.
 */
package app.preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

abstract class PreferencesSerializer {
    companion object {
        /**
         * Parse failures surface as CorruptionException, keeping the protobuf exception as the
         * cause for callers.
         */
        @Throws(CorruptionException::class)
        fun readPreferences(input: InputStream): PreferenceMap {
            try {
                // This parses the whole stream into one PreferenceMap. Other IOExceptions from the
                // stream are not caught here, so they propagate unchanged.
                return PreferenceMap.parseFrom(input)
            } catch (e: InvalidProtocolBufferException) {
                throw CorruptionException("Unable to parse preferences proto.",e)
            }
        }
    }
}
