package jp.co.dorbedor.rakurakuseisan.screen.receipt

/**
 * valid is true for Success, Warning and Notice, and false for Failure and Error.
 */
sealed class VerificationStatus(val valid: Boolean) {
    /**
     * 成功
     */
    object Success : VerificationStatus(true)

    /**
     * 失敗
     */
    object Failure : VerificationStatus(false)

    /**
     * 警告
     */
    object Warning : VerificationStatus(true)

    /**
     * エラー
     */
    object Error : VerificationStatus(false)

    /**
     * 通知のみ
     */
    object Notice : VerificationStatus(true)
}
