package app.receipt

/**
 * Failures of a receipt image's upload for reading
 */

sealed class ReceiptUploadException(message: String? = null, cause: Exception? = null) : Exception(message, cause) {

    /**
     * Signifies that the session is no longer valid (401)
     */
    class ReceiptUploadUnauthorizedException(innerException: Exception) : ReceiptUploadException(cause = innerException)

    /**
     * Signifies that the upload failed for any other reason
     */
    class ReceiptUploadFailedException(innerException: Exception) : ReceiptUploadException(cause = innerException)

    /**
     * Signifies that the server can't be reached
     */
    class ReceiptUploadNetworkException(innerException: Exception) : ReceiptUploadException(cause = innerException)
}
