/*
 * Keeps three string values under fixed preference keys and answers CertificationRepository's
 * read, save and clear calls by reading and writing the store directly. id and key return the
 * first and third values, with null turned into empty; NetworkClient uses them as the Base64
 * PKCS#12 data and its password.
 */
package app.local

import app.certification.CertificationRepository
import app.prefs.PreferencesStore

class LocalDataSource(private val store: PreferencesStore) : CertificationRepository {
    override fun certificationOne(): String? = store[CERTIFICATION_ONE]

    override fun certificationTwo(): String? = store[CERTIFICATION_TWO]

    override fun certificationThree(): String? = store[CERTIFICATION_THREE]

    override fun saveOne(value: String) = store.put(CERTIFICATION_ONE, value)

    override fun saveTwo(value: String) = store.put(CERTIFICATION_TWO, value)

    override fun saveThree(value: String) = store.put(CERTIFICATION_THREE, value)

    override fun clearOne() = store.remove(CERTIFICATION_ONE)

    override fun clearTwo() = store.remove(CERTIFICATION_TWO)

    override fun clearThree() = store.remove(CERTIFICATION_THREE)

    /**
     * Empty instead of null, so NetworkClient.create tests isNotEmpty, and an empty value makes it
     * build a client with no client certificate.
     */
    override fun id(): String = certificationOne() ?: ""

    override fun key(): String = certificationThree() ?: ""

    companion object {
        private const val CERTIFICATION_ONE = "certification-one"
        private const val CERTIFICATION_TWO = "certification-two"
        private const val CERTIFICATION_THREE = "certification-three"
    }
}
