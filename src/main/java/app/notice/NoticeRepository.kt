/*
 * Consent is the string "true" under one key; a missing or any other value reads as not agreed,
 * and no method here clears it.
 */
package app.notice

import app.prefs.PreferencesStore

/**
 * 通知利用案内の同意状態
 */
class NoticeRepository(
    private val preferenceStore: PreferencesStore,
) {
    fun isAgreed(): Boolean = preferenceStore[KEY_AGREED] == "true"

    fun setAgreed() {
        preferenceStore.put(KEY_AGREED, "true")
    }

    private companion object {
        const val KEY_AGREED = "notice-agreed"
    }
}
