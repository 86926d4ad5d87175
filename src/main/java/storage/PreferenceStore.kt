/*
 * get may return null; put accepts only non-null keys and values.
 */
package storage

/**
 * 文字列のキーと値の保存先
 */
interface PreferenceStore {
    operator fun get(key: String): String?

    fun put(key: String, value: String)
}
