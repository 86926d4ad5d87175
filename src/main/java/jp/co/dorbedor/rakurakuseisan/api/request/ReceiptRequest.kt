package jp.co.dorbedor.rakurakuseisan.api.request

import com.squareup.moshi.JsonClass
import app.draralor.ReceiptDate

/**
 * 領収書申請用の値を保持するデータクラス
 */
@JsonClass(generateAdapter = true)
data class ReceiptRequest(

    /*
     * 取引年月日
     */
    val tradingDate: ReceiptDate,

	/*
	 * 領収書日付
	 */
	val receivingDate: ReceiptDate,
	
	/*
	 * 領収書店舗名
	 */
	val supplierName: String,
	
	/*
	 * 適格請求書であるかどうか
	 */
	val isQualifiedInvoice: Boolean,
	
	/*
	 * 適格請求書発行事業者番号
	 */
	val invoiceBusinessNumber: String,
	
	/*
	 * 原本保存フラグ
	 */
	val originalSaveFlag: Int?,
	
	/*
	 * 金額1
	 */
	val kingaku: Long?,
	
	/*
	 * 金額2
	 */
	val kingaku2: Long?,
	
	/*
	 * 自由文字欄
	 */
	val freeText: String? = null,
	
	/*
	 * プレebook対象期間区分
	 */
	val preEbookInputPeriodKbn: Boolean?,
	
	/*
	 * 細目フラグ
	 */
	val saimokuFlag: Int,
	
	/*
	 * 操作ログを紐づけるためのkey
	 */
	val logKey: String
)
