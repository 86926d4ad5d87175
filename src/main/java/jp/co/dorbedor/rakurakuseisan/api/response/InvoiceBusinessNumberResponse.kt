/*
 * Holds the result of an invoice business number lookup and turns it into display text. At
 * construction the raw validity code is mapped once to a ReceiptValidity and kept in
 * validityStatus, which both getDisplayText and validMessage switch on. getDisplayText combines
 * the business name, a status label resource and the processing date, or falls back to the server
 * message. validMessage returns the message only for some categories. Both return an empty string
 * instead of null.
 */
package jp.co.dorbedor.rakurakuseisan.api.response

import android.content.Context
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import app.draralor.ReceiptDate

import jp.co.dorbedor.rakurakuseisan.screen.receipt.ReceiptValidity

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * インボイス事業者番号検索 APIresponse
 *
 * @param validity 適格性 (省略時は ReceiptValidity.UNVERIFIED のコード)
 * @param number インボイス事業者番号
 * @param message その他情報
 * @param name 事業者名
 * @param processDate 処理日
 */
@Parcelize
@JsonClass(generateAdapter = true)
class InvoiceBusinessNumberResponse(
    val validity: Int? = ReceiptValidity.UNVERIFIED.code(),
    val number: String? = "",
    val message: String? = null,
    val name: String? = null,
    val processDate: ReceiptDate? = null
) : Parcelable {
    /**
     * This value is not written to the Parcel. It is derived again from validity each time an
     * instance is constructed.
     */
    @IgnoredOnParcel
    val validityStatus: ReceiptValidity = ReceiptValidity.fromValidity(validity)

    /**
     * 年月日表示
     */
    private fun formatResourceWithDate(context: Context, resId: Int?, date: ReceiptDate?): String {
        // Returns "" when either the label resource or the date is missing. Otherwise the label
        // and the formatted date are joined with no separator.
        val dateString: String = if (resId == null || date == null) {
            ""
        } else {
            val resString = context.resources.getString(resId)
            "$resString${date.formatForDisplay(context)}"
        }

        return dateString
    }

    /**
     * name または 空文字列の取得
     */
    private fun nameOrEmpty(): String = name ?: ""

    /**
     * 画面表示の文字列を作成
     */
    fun getDisplayText(context: Context): String {

        return when(validityStatus) {
            // A valid number shows the name, a line break and the dated label. With no name and no
            // date this is just "\n".
            ReceiptValidity.VALID -> "${nameOrEmpty()}\n${formatResourceWithDate(context, validityStatus.resourceId(), processDate)}"
            ReceiptValidity.EXPIRED, ReceiptValidity.REVOKED -> formatResourceWithDate(context, validityStatus.resourceId(), processDate)
            // These validity states show the server's message. A null message becomes "" through
            // the elvis operator below.
            ReceiptValidity.INVALID_INVOICE_BUSINESS_NUMBER_FORMAT,
            ReceiptValidity.EMPTY_TRADING_DATE,
            ReceiptValidity.INVALID_TRADING_DATE,
            ReceiptValidity.UNEXPECTED -> message
            else -> null
        } ?: ""

    }

    /**
     * 検証用メッセージを取得
     */
    val validMessage: String
        get() = when(validityStatus.category()) {
            // Any category other than VALID or INVALID gives "", and so does a null message.
            ReceiptValidity.ValidityCategory.VALID,
            ReceiptValidity.ValidityCategory.INVALID -> message
            else -> null
        } ?: ""

    companion object {
        /**
         * Every constructor default applies: validity is the UNVERIFIED code, number is "" and the
         * other fields are null.
         */
        fun empty(): InvoiceBusinessNumberResponse {
            return InvoiceBusinessNumberResponse()
        }
    }
}
