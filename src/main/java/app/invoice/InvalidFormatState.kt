/*
 * Maps each lookup input error to the validity shown as the result and to a string resource.
 * displayText resolves that resource through the given Context, so the message follows the
 * Context's current configuration, such as its locale.
 */
package app.invoice

import android.content.Context
import androidx.annotation.StringRes
import jp.co.dorbedor.rakurakuseisan.R
import jp.co.dorbedor.rakurakuseisan.screen.receipt.ReceiptValidity

/**
 * 登録番号照会の入力エラー。validity は結果表示に使う適格性 (番号が空なら未照会として表示しない)。
 */
enum class InvalidFormatState(val validity: ReceiptValidity, @StringRes val messageResId: Int) {
    /**
     * Only this entry maps to UNVERIFIED rather than to the validity with its own name.
     */
    EMPTY_INVOICE_BUSINESS_NUMBER(ReceiptValidity.UNVERIFIED, R.string.invoice_empty_business_number),
    INVALID_INVOICE_BUSINESS_NUMBER_FORMAT(
        ReceiptValidity.INVALID_INVOICE_BUSINESS_NUMBER_FORMAT,
        R.string.invoice_invalid_business_number_format,
    ),
    EMPTY_TRADING_DATE(ReceiptValidity.EMPTY_TRADING_DATE, R.string.invoice_empty_trading_date),
    INVALID_TRADING_DATE(ReceiptValidity.INVALID_TRADING_DATE, R.string.invoice_invalid_trading_date),
    UNEXPECTED(ReceiptValidity.UNEXPECTED, R.string.invoice_unexpected);

    fun displayText(context: Context): String = context.getString(messageResId)
}
