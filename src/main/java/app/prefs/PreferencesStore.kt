/*
 * String store over SharedPreferences: put and remove use apply, which updates memory at once and
 * disk later, and a missing key reads as null.
 */
package app.prefs

import android.content.SharedPreferences
import storage.PreferenceStore

class PreferencesStore(private val preferences: SharedPreferences) : PreferenceStore {
    override fun get(key: String): String? = preferences.getString(key, null)

    override fun put(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun remove(key: String) = preferences.edit().remove(key).apply()
}
