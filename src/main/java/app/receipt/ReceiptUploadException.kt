package app.receipt

/**
 * Receipt storage exceptions
 */

sealed class ReceiptStorageException(message: String? = null, cause: Exception? = null) : Exception(message, cause) {

    /**
     * Signify when the issue is with reading from the storage file
     */
    class ReceiptReadException(innerException: Exception) : ReceiptStorageException(cause = innerException)

    /**
     * Signifies if a receipt wasn't able to be stored
     */
    class ReceiptWriteException(innerException: Exception) : ReceiptStorageException(cause = innerException)

    /**
     * Signifies when the issues is with the format of the receipt was in
     */
    class ReceiptFormatException(innerException: Exception) : ReceiptStorageException(cause = innerException)
}
