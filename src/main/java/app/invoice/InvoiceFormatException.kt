/*
 * Declares the validation failures, each carrying the InvalidFormatState that is later turned into
 * an error response.
 */
package app.invoice

/**
 * Sealed, so one catch of this type covers all four failures and can read state.
 */
sealed class InvoiceFormatException(val state: InvalidFormatState) : IllegalArgumentException() {
    class EmptyBusinessNumberException(invalidFormatState: InvalidFormatState) : InvoiceFormatException(invalidFormatState)
    class InvalidBusinessNumberException(invalidFormatState: InvalidFormatState) : InvoiceFormatException(invalidFormatState)
    class EmptyTradingDateException(invalidFormatState: InvalidFormatState) : InvoiceFormatException(invalidFormatState)
    class InvalidTradingDateException(invalidFormatState: InvalidFormatState) : InvoiceFormatException(invalidFormatState)
}
