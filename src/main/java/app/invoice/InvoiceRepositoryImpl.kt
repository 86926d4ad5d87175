/*
 * Looks up an invoice registration number for a trading date by checking the input locally and
 * then calling the invoice API with a bearer token. getInvoiceBusinessNumber runs validate, then
 * the caller's callback, then requestInvoiceBusinessNumber, in that order. Format failures and
 * other errors come back as a response with a validity code and a localized message instead of
 * escaping as exceptions. Coroutine cancellation is the exception to this and is rethrown.
 */
package app.invoice

import android.content.Context
import app.draralor.AccessToken
import app.draralor.ReceiptDate
import app.network.ApiError
import app.network.ApiService
import app.network.ErrorBodyParser
import com.squareup.moshi.JsonDataException
import jp.co.dorbedor.rakurakuseisan.api.request.InvoiceBusinessNumberRequest
import jp.co.dorbedor.rakurakuseisan.api.response.InvoiceBusinessNumberResponse
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.cancellation.CancellationException

/**
 * インボイス登録番号リポジトリ
 *
 * @param context コンテキスト
 * @param apiService API呼び出し先サービス
 */
class InvoiceRepositoryImpl(
    private val context: Context,
    private val apiService: ApiService
) : InvoiceRepository {

    companion object {
        /**
         * matches requires the whole string to match, so no anchors are needed: T followed by
         * exactly 13 digits passes, while a lowercase t or 12 digits fails.
         */
        private val businessNumberPattern = Regex("T\\d{13}")
        /**
         * Accepts a four-digit year, a month from 01 to 12 and a day from 01 to 31, and checks
         * each field on its own.
         */
        private val datePattern = Regex("^\\d{4}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])$")
    }

    override suspend fun getInvoiceBusinessNumber(
        token: AccessToken,
        invoiceBusinessNumber: String,
        tradingDate: ReceiptDate,
        callback: () -> Unit
    ): InvoiceBusinessNumberResponse {
        return try {
            // 入力値を検証します
            validate(invoiceBusinessNumber, tradingDate)
            // 検証を通過したらコールバックを呼び出します
            callback()
            // Runs only after validate and the callback have both returned without throwing, so
            // malformed input never reaches the network.
            requestInvoiceBusinessNumber(token, invoiceBusinessNumber, tradingDate)
        } catch (e: InvoiceFormatException) {
            // Turns the specific format failure into its own validity code, with the message text
            // resolved through context.
            InvoiceBusinessNumberResponse(
                validity = e.state.validity.code(),
                message = e.state.displayText(context)
            )
        } catch (e: CancellationException) {
            // Must come before the generic catch, so that coroutine cancellation propagates
            // instead of becoming an UNEXPECTED response.
            throw e
        } catch (e: Exception) {
            // Any other Exception, such as one thrown by the callback or during the request, is
            // reported as the UNEXPECTED state.
            InvoiceBusinessNumberResponse(
                validity = InvalidFormatState.UNEXPECTED.validity.code(),
                message = InvalidFormatState.UNEXPECTED.displayText(context)
            )
        }
    }

    /**
     * バリデーションを行い、不正な場合は例外をスローします。
     *
     * @param invoiceBusinessNumber 登録番号
     * @param tradingDate 取引日
     */
    fun validate(invoiceBusinessNumber: String, tradingDate: ReceiptDate) {
        // 登録番号が空の場合に例外をスローします
        if (invoiceBusinessNumber.isEmpty()) {
            // The checks run in order, so an empty number is reported first even when the trading
            // date is also empty or invalid.
            throw InvoiceFormatException.EmptyBusinessNumberException(InvalidFormatState.EMPTY_INVOICE_BUSINESS_NUMBER)
        }

        // 登録番号の形式が無効な場合に例外をスローします
        if (!businessNumberPattern.matches(invoiceBusinessNumber)) {
            throw InvoiceFormatException.InvalidBusinessNumberException(InvalidFormatState.INVALID_INVOICE_BUSINESS_NUMBER_FORMAT)
        }

        // 取引日が空の場合に例外をスローします
        if (tradingDate.isEmpty()) {
            throw InvoiceFormatException.EmptyTradingDateException(InvalidFormatState.EMPTY_TRADING_DATE)
        }

        // 取引日の形式が無効な場合に例外をスローします
        val isoDate = tradingDate.toIsoDateString()
        if (!datePattern.matches(isoDate)) {
            throw InvoiceFormatException.InvalidTradingDateException(InvalidFormatState.INVALID_TRADING_DATE)
        }
    }

    /**
     * APIを呼び出して番号の情報を取得します。
     *
     * @param token アクセストークン
     * @param invoiceBusinessNumber 登録番号
     * @param tradingDate 取引日
     * @return 登録番号の照会結果
     */
    private suspend fun requestInvoiceBusinessNumber(
        token: AccessToken,
        invoiceBusinessNumber: String,
        tradingDate: ReceiptDate
    ): InvoiceBusinessNumberResponse {
        return try {
            // Builds a Bearer credential from the token's raw value for the API call.
            val authHeader = "Bearer ${token.token}"
            // リクエストを作成
            val request = InvoiceBusinessNumberRequest(invoiceBusinessNumber, tradingDate)

            val result = apiService.invoiceApi().getInvoiceBusinessNumber(
                authHeader,
                request
            )
            // Responses outside the 2xx range are turned into HttpException so that the status
            // mapping below handles them.
            if (!result.isSuccessful) {
                throw HttpException(result)
            }
            // A successful response with no body throws IllegalArgumentException here, which the
            // final catch wraps as UnknownApiError.
            val response = requireNotNull(result.body())

            response
        } catch (e: SocketTimeoutException) {
            // ネットワーク・タイムアウト
            throw ApiError.NetworkError(e)
        } catch (e: java.net.UnknownHostException) {
            // DNS 解決失敗
            throw ApiError.NetworkError(e)
        } catch (e : HttpException) {
            // ステータスコードを解析して対応する例外型に変換する
            throw when(e.code()) {
                400 -> {
                    // Only a 400 has its error body parsed, so only that status passes a server
                    // error code on to the caller.
                    val errorCodeBody = ErrorBodyParser.parse(e)
                    ApiError.HttpErrorException(e, errorCodeBody)
                }
                401 -> ApiError.UnauthorizedError(e)
                403 -> ApiError.ForbiddenError(e)
                404 -> ApiError.NotFoundError(e)
                413 -> ApiError.PayloadTooLargeError(e)
                415 -> ApiError.UnsupportedMediaTypeError(e)
                500 -> ApiError.ServerError(e)
                503 -> ApiError.ServiceUnavailableError(e)
                else -> ApiError.UnknownApiError(e)
            }
        } catch (e: JsonDataException) {
            // JSON→オブジェクト変換失敗
            throw ApiError.ParseError(e)
        } catch (e: SSLHandshakeException) {
            throw ApiError.SslError(e)
        } catch (e: ApiError.SslError) {
            throw e // そのまま再スロー
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Anything not matched above, other than cancellation, is wrapped as UnknownApiError.
            throw ApiError.UnknownApiError(e)
        }
    }
}
