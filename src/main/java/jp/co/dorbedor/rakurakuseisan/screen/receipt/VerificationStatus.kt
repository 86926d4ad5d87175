package jp.co.dorbedor.rakurakuseisan.screen.receipt

/**
 * loading is true for Success, Sending and LookingUp, and false for Idle and Error.
 */
sealed class VerificationStatus(val loading: Boolean) {
    /**
     * 成功
     */
    object Success : VerificationStatus(true)

    /**
     * 待機中
     */
    object Idle : VerificationStatus(false)

    /**
     * 送信中
     */
    object Sending : VerificationStatus(true)

    /**
     * エラー
     */
    object Error : VerificationStatus(false)

    /**
     * 事業者番号の照会中
     */
    object LookingUp : VerificationStatus(true)
}
