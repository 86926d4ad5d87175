/*
 * Every call suspends and takes the session AccessToken. Only the setting and OCR calls return
 * parsed bodies; validation and registration return Unit, so their failures can surface only as
 * exceptions.
 */
package app.receipt

import app.draralor.AccessToken
import jp.co.dorbedor.rakurakuseisan.api.request.ReceiptRequest
import jp.co.dorbedor.rakurakuseisan.api.response.EbookInputPeriodKbnResponse
import jp.co.dorbedor.rakurakuseisan.api.response.ReceiptOcrResponse
import jp.co.dorbedor.rakurakuseisan.model.ReceiptImage

interface ReceiptRemoteGateway {
    /**
     * 登録内容の検証
     */
    suspend fun sendReceipt(auth: AccessToken, request: ReceiptRequest)

    /**
     * 画像付きの登録
     */
    suspend fun uploadReceipt(auth: AccessToken, image: ReceiptImage, request: ReceiptRequest)

    /**
     * 電帳法申請期間の設定
     */
    suspend fun checkReceiptStatus(auth: AccessToken): EbookInputPeriodKbnResponse

    /**
     * OCR読み取り
     */
    suspend fun uploadReceiptImage(auth: AccessToken, image: ReceiptImage): ReceiptOcrResponse
}
