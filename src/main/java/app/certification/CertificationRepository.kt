package app.certification

/**
 * クライアント証明書の保存先
 *
 * One is the PKCS#12 file as Base64, two its display name, three its password.
 */
interface CertificationRepository {
    fun certificationOne(): String?

    fun certificationTwo(): String?

    fun certificationThree(): String?

    fun saveOne(value: String)

    fun saveTwo(value: String)

    fun saveThree(value: String)

    fun clearOne()

    fun clearTwo()

    fun clearThree()

    /**
     * 証明書ファイル (Base64)。未保存なら空文字
     */
    fun id(): String

    /**
     * 証明書のパスワード。未保存なら空文字
     */
    fun key(): String
}
