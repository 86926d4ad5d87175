/*
 * Carries a trade's date parts and amount as strings, joined with commas for the duplicate-check
 * screen and split back again on arrival.
 */
package app.draralor

/**
 * 重複チェック画面に渡す取引情報。serialize した文字列を fromParam で読み戻す。
 */
class TradingInfo(val year: String, val month: String, val day: String, val amount: String) {
    fun serialize(): String = listOf(year, month, day, amount).joinToString(SEPARATOR)

    companion object {
        private const val SEPARATOR = ","

        /**
         * 税額は重複チェックの条件に含まれないので使わない。
         */
        fun of(date: ReceiptDate?, amount: String?, tax: String?): TradingInfo {
            // A null date, or a null from toYearMonthDay, gives three empty parts, and a null
            // amount becomes empty, so serialize always writes four fields.
            val (year, month, day) = date?.toYearMonthDay()?.toList()?.map { it.toString() } ?: listOf("", "", "")
            return TradingInfo(year, month, day, amount ?: "")
        }

        fun fromParam(param: String): TradingInfo {
            // The amount is last, so a separator inside it stays part of the amount.
            val parts = param.split(SEPARATOR, limit = 4)
            // Missing parts become empty, so "1,2" gives year 1, month 2 and an empty day and
            // amount; an empty param splits into one empty part and leaves every field empty.
            return TradingInfo(parts.getOrElse(0) { "" }, parts.getOrElse(1) { "" }, parts.getOrElse(2) { "" }, parts.getOrElse(3) { "" })
        }
    }
}
