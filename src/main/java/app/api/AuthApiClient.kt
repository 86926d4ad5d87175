/*
 * Calls the auth endpoints of ApiService and turns each Retrofit outcome into a typed error.
 * fetchRequiredVersion and fetchUserInfo share the same mapping. An unsuccessful response is
 * rethrown as HttpException so that its status code picks an ApiError, while timeouts, unknown
 * hosts, JSON mismatches and TLS handshake failures get their own cases. fetchUserInfo then wraps
 * that mapping in a second layer that converts ApiError into AppException or AuthException.
 * getVersion answers locally with a fixed value and makes no network call.
 */
package app.api

import app.di.Environments
import app.login.AuthException
import app.network.ApiError
import app.network.ApiService
import app.network.ErrorBodyParser
import com.squareup.moshi.JsonDataException
import domain.AppException
import jp.co.dorbedor.rakurakuseisan.model.Version
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.cancellation.CancellationException

class AuthApiClient(
    private val apiService: ApiService,
) : AuthApi {

    override suspend fun fetchRequiredVersion(): Version {
        return try {
            // The host is read on every call, so the request targets whichever host is current
            // when it runs.
            val currentHost = Environments.currentHost()

            val response = apiService.authEndpoint().requiredVersion(currentHost)
            if (!response.isSuccessful) {
                // Raising HttpException routes non-2xx replies into the status-code mapping below;
                // for example, a 503 becomes ServiceUnavailableError.
                throw HttpException(response)
            }
            // A missing body makes requireNotNull throw IllegalArgumentException, which only the
            // final Exception case catches, so it surfaces as UnknownApiError.
            requireNotNull(response.body())
        } catch (e: SocketTimeoutException) {
            throw ApiError.NetworkError(e)
        } catch (e: UnknownHostException) {
            throw ApiError.NetworkError(e)
        } catch (e: HttpException) {
            // Only a 400 has its error body parsed; codes not listed, such as 502, become
            // UnknownApiError.
            throw when (e.code()) {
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
        } catch (e: JsonDataException) {
            throw ApiError.ParseError(e)
        } catch (e: SSLHandshakeException) {
            throw ApiError.SslError(e)
        } catch (e: ApiError.SslError) {
            throw e
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged so coroutine cancellation keeps propagating
            // instead of being wrapped as UnknownApiError by the catch-all after it.
            throw e
        } catch (e: Exception) {
            throw ApiError.UnknownApiError(e)
        }
    }

    override fun getVersion(): Version {
        return Version("1.15.0")
    }

    override suspend fun fetchUserInfo(): UserInfo {
        return try {
            try {
                val getUserInfo = apiService.authEndpoint().userInfo()
                if (!getUserInfo.isSuccessful) {
                    throw HttpException(getUserInfo)
                }
                requireNotNull(getUserInfo.body())
            } catch (e: SocketTimeoutException) {
                throw ApiError.NetworkError(e)
            } catch (e: UnknownHostException) {
                throw ApiError.NetworkError(e)
            } catch (e: HttpException) {
                throw when (e.code()) {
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
            } catch (e: JsonDataException) {
                throw ApiError.ParseError(e)
            } catch (e: SSLHandshakeException) {
                throw ApiError.SslError(e)
            } catch (e: ApiError.SslError) {
                throw e
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                throw ApiError.UnknownApiError(e)
            }
        // Translate API errors into the errors this call reports
        } catch (e: ApiError.NetworkError) {
            throw AppException.NetworkFailure(e)
        } catch (e: ApiError.SslError) {
            throw AuthException.SslFailureException(e)
        } catch (e: ApiError.NotFoundError) {
            throw AuthException.NotFoundException()
        } catch (e: ApiError) {
            throw AppException.ApiFailure(e)
        }
    }
}
