package app.receipt

/**
 * Receipt validation exceptions
 */
sealed class ReceiptValidationException(message: String? = null, cause: Exception? = null) : Exception(message, cause) {

    /**
     * Exception when the new Receipts date doesn't match the previously submitted receipts date
     */
    class ReceiptDayException(innerException: Exception): ReceiptValidationException(null, innerException)

    /**
     * Throw exception when the ReceiptExpiredInput exception
     */
    class ReceiptExpiredInputException(innerException: Exception): ReceiptValidationException(null, innerException)

    /**
     * Throws exception when receipt Json fails mandatory receipt validation
     */
    class ReceiptRequiredFieldException(innerException: Exception): ReceiptValidationException(null, innerException)

    /**
     * Throws exception when receipt Kingaku parsed is not in range
     */

    class ReceiptKingakuRangeException(innerException: Exception): ReceiptValidationException(null, innerException)
    /**
     * Throws exception when invoice business number fails validation
     */

    class ReceiptInvoiceNumberException(innerException: Exception): ReceiptValidationException(null, innerException)
    /**
     * Throws exception when receipt for qualified invoice fails validation for qualified invoice matching
     */
    class ReceiptQualifiedInvoiceException(innerException: Exception): ReceiptValidationException(null, innerException)

    /**
     * Throw exception when receipt is duplicate
     */
    class ReceiptDuplicateException(innerException: Exception): ReceiptValidationException(null, innerException)

    /**
     * Exception thrown when the server answers with an error code that has no exception of its own
     */
    class ReceiptUnknownErrorException(innerException: Exception): ReceiptValidationException(null, innerException)

    /**
     * Exception thrown when the server can't be reached
     */
    class ReceiptNetworkException(innerException: Exception): ReceiptValidationException(null, innerException)

    /**
     * Exception is thrown when the session is no longer valid (401)
     */
    class ReceiptUnauthorizedException(innerException: Exception): ReceiptValidationException(null, innerException)

    /**
     * Exception is thrown when the request fails for any other reason
     */
    class ReceiptSendFailedException(innerException: Exception): ReceiptValidationException(null, innerException)
}
