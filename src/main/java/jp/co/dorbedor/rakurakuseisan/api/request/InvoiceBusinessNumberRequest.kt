package jp.co.dorbedor.rakurakuseisan.api.request

import com.squareup.moshi.JsonClass
import app.draralor.ReceiptDate

/**
 * 適格請求書発行事業者番号チェックの検索条件データクラス
 */
@JsonClass(generateAdapter = true)
data class InvoiceBusinessNumberRequest (


        /*
         * 適格請求書発行事業者登録番号
         */
        val invoiceBusinessNumber: String,

        /*
         * 取引年月日
         */
        val tradingDate: ReceiptDate

)
