/*
 * Abstracts the registration-number lookup as one suspend call that takes the session token, the
 * number and the trading date and returns the server's response.
 */
package app.invoice

import app.draralor.AccessToken
import app.draralor.ReceiptDate
import jp.co.dorbedor.rakurakuseisan.api.response.InvoiceBusinessNumberResponse

interface InvoiceRepository {
    /**
     * callback は入力の検証を通ったあと、問い合わせの前に呼ばれる。
     */
    suspend fun getInvoiceBusinessNumber(
        token: AccessToken,
        invoiceBusinessNumber: String,
        tradingDate: ReceiptDate,
        callback: () -> Unit
    ): InvoiceBusinessNumberResponse
}
