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
     * Exception thrown when receipt validation fails because of missing or invalid fields
     */
    class ReceiptFieldException(innerException: Exception): ReceiptValidationException(null, innerException)

    /**
     * Exception thrown when receipt validation fails because of amount requirements
     */
    class ReceiptAmountException(innerException: Exception): ReceiptValidationException(null, innerException)

    /**
     * Exception is thrown when receipt validation fails because of date requirements
     */
    class ReceiptDateException(innerException: Exception): ReceiptValidationException(null, innerException)

    /**
     * Exception is thrown when receipt validation fails because of tax amount requirements
     */
    class ReceiptTaxException(innerException: Exception): ReceiptValidationException(null, innerException)
}
