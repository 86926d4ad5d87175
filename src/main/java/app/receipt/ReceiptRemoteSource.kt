/*
 * Wraps four receipt endpoints of `apiService.receiptApi` behind `ReceiptRemoteGateway`. Each call
 * builds a Bearer header, sends the request, turns a non-2xx response into an `HttpException` and
 * insists on a non-null body. Any failure is first classified into an `ApiError` by the same
 * `when` block, then converted into a domain exception. `sendReceipt`, `uploadReceipt` and
 * `checkReceiptStatus` go through `mapException` and `mapErrorResponse`, while
 * `uploadReceiptImage` uses its own `ReceiptUpload*` types. Coroutine cancellation is rethrown
 * untouched, and the class keeps no state between calls.
 */
package app.receipt

import app.draralor.AccessToken
import app.network.ApiError
import app.network.ApiService
import app.network.ErrorBodyParser
import app.receipt.ReceiptUploadException.*
import app.receipt.ReceiptValidationException.*
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.cancellation.CancellationException
import jp.co.dorbedor.rakurakuseisan.api.request.ReceiptRequest
import jp.co.dorbedor.rakurakuseisan.model.ReceiptImage
import retrofit2.HttpException

/**
 * Holds only its two injected dependencies; Moshi is used solely by `uploadReceipt` to serialize
 * the request as a JSON part.
 */
class ReceiptRemoteSource(
    private val apiService: ApiService,
    private val moshi: Moshi,
) : ReceiptRemoteGateway {

    /**
     * The non-null body is checked but discarded, so this returns `Unit`. A 2xx response with a
     * null body makes `requireNotNull` throw `IllegalArgumentException`, which reaches the `else`
     * branch: `UnknownApiError`, then `ReceiptSendFailedException`.
     */
    override suspend fun sendReceipt(auth: AccessToken, request: ReceiptRequest) {
        // A token "abc" gives the header "Bearer abc"; every method builds it the same way.
        val authHeader = "Bearer ${auth.token}"
        try {
            val response = apiService.receiptApi.sendReceipt(authHeader, request)
            // Thrown inside the `try` on purpose, so the `catch` below classifies the failure by
            // status code like any other error.
            if (!response.isSuccessful) throw HttpException(response)
            requireNotNull(response.body())
        } catch (e: Exception) {
            // `CancellationException` must be matched first, because the `catch` takes every
            // `Exception`. Without that branch, a cancelled coroutine would be reported as an API
            // failure instead of propagating.
            val error = when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException, is UnknownHostException -> ApiError.NetworkError(e)
                is HttpException -> when (e.code()) {
                    // Only a 400 has its error body parsed; the resulting error code is what
                    // `mapErrorResponse` later turns into a specific validation exception.
                    400 -> ApiError.HttpErrorException(e, ErrorBodyParser.parse(e))
                    401 -> ApiError.UnauthorizedError(e)
                    // Statuses 403 through 503 each get their own `ApiError`, but `mapException`
                    // sends all of them to `ReceiptSendFailedException`. A status not listed here,
                    // such as 502, becomes `UnknownApiError` and ends up there too.
                    403 -> ApiError.ForbiddenError(e)
                    404 -> ApiError.NotFoundError(e)
                    413 -> ApiError.PayloadTooLargeError(e)
                    415 -> ApiError.UnsupportedMediaTypeError(e)
                    500 -> ApiError.ServerError(e)
                    503 -> ApiError.ServiceUnavailableError(e)
                    else -> ApiError.UnknownApiError(e)
                }
                is JsonDataException -> ApiError.ParseError(e)
                is SSLHandshakeException -> ApiError.SslError(e)
                is ApiError.SslError -> e
                else -> ApiError.UnknownApiError(e)
            }
            // Apart from a cancellation, callers only ever see a ReceiptValidationException from
            // this method, never the raw network or HTTP exception.
            throw mapException(error)
        }
    }

    /**
     * The full image goes in a multipart part named "file" typed image/jpeg, next to the request
     * as a JSON part. Both bodies are built before the `try`, so an exception from `toFullBytes`
     * or from Moshi serialization is not converted by the mapping below.
     */
    override suspend fun uploadReceipt(auth: AccessToken, image: ReceiptImage, request: ReceiptRequest) {
        val authHeader = "Bearer ${auth.token}"
        val fileBody = image.toFullBytes().toRequestBody("image/jpeg".toMediaType())
        val fileMultipart = MultipartBody.Part.createFormData("file", image.imageName, fileBody)
        // The adapter is looked up on each call, and the JSON string is sent with the
        // application/json media type.
        val requestJson = moshi.adapter(ReceiptRequest::class.java).toJson(request)
            .toRequestBody("application/json".toMediaType())
        try {
            val response = apiService.receiptApi.uploadReceipt(authHeader, fileMultipart, requestJson)
            if (!response.isSuccessful) throw HttpException(response)
            requireNotNull(response.body())
        } catch (e: Exception) {
            val error = when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException, is UnknownHostException -> ApiError.NetworkError(e)
                is HttpException -> when (e.code()) {
                    400 -> ApiError.HttpErrorException(e, ErrorBodyParser.parse(e))
                    401 -> ApiError.UnauthorizedError(e)
                    403 -> ApiError.ForbiddenError(e)
                    404 -> ApiError.NotFoundError(e)
                    413 -> ApiError.PayloadTooLargeError(e)
                    415 -> ApiError.UnsupportedMediaTypeError(e)
                    500 -> ApiError.ServerError(e)
                    503 -> ApiError.ServiceUnavailableError(e)
                    else -> ApiError.UnknownApiError(e)
                }
                is JsonDataException -> ApiError.ParseError(e)
                is SSLHandshakeException -> ApiError.SslError(e)
                is ApiError.SslError -> e
                else -> ApiError.UnknownApiError(e)
            }
            // The same conversion as `sendReceipt`: 400 with a known code, network, or 401 gives a
            // specific `ReceiptValidationException`, and anything else
            // `ReceiptSendFailedException`.
            throw mapException(error)
        }
    }

    /**
     * Through `run`, the return type is inferred from the `try` expression. Its value is the
     * non-null body, and since the `catch` always throws, callers get the body type rather than a
     * nullable one.
     */
    override suspend fun checkReceiptStatus(auth: AccessToken) = run {
        val authHeader = "Bearer ${auth.token}"
        try {
            val response = apiService.receiptApi.checkReceiptStatus(authHeader)
            if (!response.isSuccessful) throw HttpException(response)
            requireNotNull(response.body())
        } catch (e: Exception) {
            val error = when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException, is UnknownHostException -> ApiError.NetworkError(e)
                is HttpException -> when (e.code()) {
                    400 -> ApiError.HttpErrorException(e, ErrorBodyParser.parse(e))
                    401 -> ApiError.UnauthorizedError(e)
                    403 -> ApiError.ForbiddenError(e)
                    404 -> ApiError.NotFoundError(e)
                    413 -> ApiError.PayloadTooLargeError(e)
                    415 -> ApiError.UnsupportedMediaTypeError(e)
                    500 -> ApiError.ServerError(e)
                    503 -> ApiError.ServiceUnavailableError(e)
                    else -> ApiError.UnknownApiError(e)
                }
                is JsonDataException -> ApiError.ParseError(e)
                is SSLHandshakeException -> ApiError.SslError(e)
                is ApiError.SslError -> e
                else -> ApiError.UnknownApiError(e)
            }
            throw mapException(error)
        }
    }

    /**
     * Unlike `uploadReceipt`, this sends thumbnail bytes with no JSON part, and returns the
     * non-null response body the same way as `checkReceiptStatus`.
     */
    override suspend fun uploadReceiptImage(auth: AccessToken, image: ReceiptImage) = run {
        val authHeader = "Bearer ${auth.token}"
        val thumbnailBody = image.toThumbnailBytes().toRequestBody("image/jpeg".toMediaType())
        val fileMultipart = MultipartBody.Part.createFormData("file", image.imageName, thumbnailBody)
        try {
            val response = apiService.receiptApi.uploadReceiptImage(authHeader, fileMultipart)
            if (!response.isSuccessful) throw HttpException(response)
            requireNotNull(response.body())
        } catch (e: Exception) {
            val error = when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException, is UnknownHostException -> ApiError.NetworkError(e)
                is HttpException -> when (e.code()) {
                    400 -> ApiError.HttpErrorException(e, ErrorBodyParser.parse(e))
                    401 -> ApiError.UnauthorizedError(e)
                    403 -> ApiError.ForbiddenError(e)
                    404 -> ApiError.NotFoundError(e)
                    413 -> ApiError.PayloadTooLargeError(e)
                    415 -> ApiError.UnsupportedMediaTypeError(e)
                    500 -> ApiError.ServerError(e)
                    503 -> ApiError.ServiceUnavailableError(e)
                    else -> ApiError.UnknownApiError(e)
                }
                is JsonDataException -> ApiError.ParseError(e)
                is SSLHandshakeException -> ApiError.SslError(e)
                is ApiError.SslError -> e
                else -> ApiError.UnknownApiError(e)
            }
            // Image uploads report failures through their own exception types
            throw when (error) {
                is ApiError.UnauthorizedError -> ReceiptUploadUnauthorizedException(error)
                is ApiError.NetworkError -> ReceiptUploadNetworkException(error)
                else -> ReceiptUploadFailedException(error)
            }
        }
    }

    /**
     * Only three `ApiError` kinds get distinct types: 400 responses (via their error code),
     * timeouts or unknown hosts, and 401. SSL, parse, other HTTP and unknown errors all collapse
     * into `ReceiptSendFailedException`.
     */
    private fun mapException(error: ApiError): ReceiptValidationException = when (error) {
        is ApiError.HttpErrorException -> mapErrorResponse(error)
        is ApiError.NetworkError -> ReceiptNetworkException(error)
        is ApiError.UnauthorizedError -> ReceiptUnauthorizedException(error)
        else -> ReceiptSendFailedException(error)
    }

    /**
     * Looks up the code parsed from the 400 body in `ReceiptErrorCode`. Only the seven listed
     * values get dedicated exceptions; any other result gives `ReceiptUnknownErrorException`, so a
     * new server code needs a branch here to be told apart.
     */
    private fun mapErrorResponse(error: ApiError.HttpErrorException): ReceiptValidationException {
        return when (ReceiptErrorCode.fromCode(error.errorCode)) {
            ReceiptErrorCode.DUPLICATED_RECEIPT_ERROR -> ReceiptDuplicateException(error)
            ReceiptErrorCode.REQUIRED_FIELD_ERROR -> ReceiptRequiredFieldException(error)
            ReceiptErrorCode.EXPIRED_INPUT_ERROR -> ReceiptExpiredInputException(error)
            ReceiptErrorCode.INVALID_QUALIFIED_INVOICE_ERROR -> ReceiptQualifiedInvoiceException(error)
            ReceiptErrorCode.OUT_OF_KINGAKU_RANGE_ERROR -> ReceiptKingakuRangeException(error)
            ReceiptErrorCode.INCORRECT_RECEIPT_DAY_ERROR -> ReceiptDayException(error)
            ReceiptErrorCode.INVOICE_BUSINESS_NUMBER_FORMAT_ERROR -> ReceiptInvoiceNumberException(error)
            else -> ReceiptUnknownErrorException(error)
        }
    }
}
