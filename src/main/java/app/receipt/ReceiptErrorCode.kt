package app.receipt

/**
 * Defines all the type of validations or errors
 * @param code numerical value in the form of a string
 * */
enum class ReceiptErrorCode(val code: String) {
    INCORRECT_RECEIPT_DAY_ERROR("0"),
    EXPIRED_INPUT_ERROR("1"),
    REQUIRED_FIELD_ERROR("2"),
    OUT_OF_KINGAKU_RANGE_ERROR("3"),
    INVOICE_BUSINESS_NUMBER_FORMAT_ERROR("4"),
    INVALID_QUALIFIED_INVOICE_ERROR("5"),
    DUPLICATED_RECEIPT_ERROR("6")
    ;

    companion object {
        /**
         * Returns null for an unknown code rather than throwing. Codes must stay unique, since the
         * first match wins.
         */
        fun fromCode(value: String): ReceiptErrorCode? {
            for (enum in ReceiptErrorCode.values()) {
                if (enum.code == value) {
                    return enum;
                }
            }
            return null;
        }
    }
}
