/*
 * Sealed, so handlers can switch exhaustively over API failures, and every case keeps its
 * triggering exception as cause. HttpErrorException alone requires a Retrofit HttpException and
 * adds the body's error code, which ErrorBodyParser.parse can supply and which is empty when the
 * body cannot be read.
 */
package app.network

import retrofit2.HttpException

/**
 * API呼び出しの失敗
 */
sealed class ApiError(cause: Exception) : Exception(cause) {
    class NetworkError(cause: Exception) : ApiError(cause)

    class SslError(cause: Exception) : ApiError(cause)

    class ParseError(cause: Exception) : ApiError(cause)

    class UnknownApiError(cause: Exception) : ApiError(cause)

    class UnauthorizedError(cause: Exception) : ApiError(cause)

    class ForbiddenError(cause: Exception) : ApiError(cause)

    class NotFoundError(cause: Exception) : ApiError(cause)

    class PayloadTooLargeError(cause: Exception) : ApiError(cause)

    class UnsupportedMediaTypeError(cause: Exception) : ApiError(cause)

    class ServerError(cause: Exception) : ApiError(cause)

    class ServiceUnavailableError(cause: Exception) : ApiError(cause)

    /**
     * 400: errorCode は本文のエラーコード
     */
    class HttpErrorException(cause: HttpException, val errorCode: String) : ApiError(cause)
}
