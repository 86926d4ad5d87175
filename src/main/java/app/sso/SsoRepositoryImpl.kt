/*
 * Calls the SSO login and SSO usage-status endpoints through ApiService and turns every failure
 * into an AuthException. Each method has two layers of try blocks. The inner layer turns timeouts,
 * unknown hosts, HTTP error codes, JSON errors and SSL handshake failures into ApiError subtypes.
 * The outer layer turns those ApiErrors into AuthExceptions. Only login failures are logged to
 * analytics, and the two methods map ApiErrors to AuthExceptions in different ways.
 */
package app.sso

import app.analytics.AnalyticsService
import app.login.AuthException
import app.network.ApiError
import app.network.ApiService
import app.network.ErrorBodyParser
import com.squareup.moshi.JsonDataException
import jp.co.dorbedor.rakurakuseisan.api.request.SsoLoginRequest
import jp.co.dorbedor.rakurakuseisan.api.response.SsoUsageStatusResponse
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import retrofit2.HttpException

/**
 * Implements SsoRepository. Both methods either return normally or throw an AuthException, never a
 * raw ApiError.
 */
internal class SsoRepositoryImpl(
    private val apiService: ApiService,
    private val analyticsService: AnalyticsService,
) : SsoRepository {

    /**
     * Always throws. ApiError subtypes not listed here, such as HttpErrorException, ParseError or
     * ServerError, all become UnknownFailureException.
     */
    private fun ApiError.handleError(): Nothing {
        // For example, a 401 becomes UnauthorizedError and then LoginFailedException. The SSL and
        // network cases pass the ApiError into the new exception; the other cases drop it.
        throw when (this) {
            is ApiError.UnauthorizedError -> AuthException.LoginFailedException()
            is ApiError.ForbiddenError -> AuthException.ForbiddenException()
            is ApiError.NotFoundError -> AuthException.NotFoundException()
            is ApiError.SslError -> AuthException.SslFailureException(this)
            is ApiError.NetworkError -> AuthException.NetworkFailureException(this)
            else -> AuthException.UnknownFailureException()
        }
    }

    override suspend fun ssoLogin(matchKey: String) {
        try {
            // Map transport and HTTP failures to ApiError
            try {
                // ApiService.serviceCall() is called again on every login, and matchKey is sent in
                // the request unchanged.
                val response = apiService.serviceCall().login(request = SsoLoginRequest(matchKey = matchKey))
                if (!response.isSuccessful) {
                    // Thrown inside the try, so the HttpException clause below catches it.
                    // Exceptions thrown from a catch clause skip the sibling clauses and reach the
                    // outer ApiError catch.
                    throw HttpException(response)
                }
                // The body is only checked for presence and is never used, so success means
                // returning normally. A null body makes requireNotNull throw
                // IllegalArgumentException, which the final Exception clause wraps as
                // UnknownApiError.
                requireNotNull(response.body())
            } catch (error: SocketTimeoutException) {
                throw ApiError.NetworkError(error)
            } catch (error: UnknownHostException) {
                throw ApiError.NetworkError(error)
            } catch (error: HttpException) {
                // For example, a 429 falls to else and becomes UnknownApiError. A 400 keeps the
                // parsed error body in HttpErrorException, but handleError still turns it into
                // UnknownFailureException.
                throw when (error.code()) {
                    400 -> ApiError.HttpErrorException(
                        error,
                        ErrorBodyParser.parse(error),
                    )
                    401 -> ApiError.UnauthorizedError(error)
                    403 -> ApiError.ForbiddenError(error)
                    404 -> ApiError.NotFoundError(error)
                    413 -> ApiError.PayloadTooLargeError(error)
                    415 -> ApiError.UnsupportedMediaTypeError(error)
                    500 -> ApiError.ServerError(error)
                    503 -> ApiError.ServiceUnavailableError(error)
                    else -> ApiError.UnknownApiError(error)
                }
            } catch (error: JsonDataException) {
                throw ApiError.ParseError(error)
            } catch (error: SSLHandshakeException) {
                throw ApiError.SslError(error)
            } catch (error: ApiError.SslError) {
                // Kotlin uses the first catch clause that matches, so this clause must come before
                // the Exception clause. Here an SslError is rethrown unchanged instead of being
                // wrapped as UnknownApiError.
                throw error
            } catch (error: Exception) {
                // Also catches the IllegalArgumentException from requireNotNull and any other
                // exception not matched above.
                throw ApiError.UnknownApiError(error)
            }
        } catch (error: ApiError) {
            // Logs one event with a fixed name for every ApiError, before it is mapped.
            analyticsService.logEvent("SSOログイン失敗")
            // handleError returns Nothing, so this call always ends the function by throwing.
            error.handleError()
        }
    }

    /**
     * Uses the same inner mapping as ssoLogin, with no analytics, and its own outer mapping to
     * AuthException.
     */
    override suspend fun fetchUsageStatus(): Boolean {
        try {
            // Map transport and HTTP failures to ApiError
            val value: SsoUsageStatusResponse = try {
                val response = apiService.serviceCall().usageStatus()
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // A null body follows the same path as in ssoLogin and ends as
                // UnknownFailureException.
                requireNotNull(response.body())
            } catch (error: SocketTimeoutException) {
                throw ApiError.NetworkError(error)
            } catch (error: UnknownHostException) {
                throw ApiError.NetworkError(error)
            } catch (error: HttpException) {
                throw when (error.code()) {
                    400 -> ApiError.HttpErrorException(
                        error,
                        ErrorBodyParser.parse(error),
                    )
                    401 -> ApiError.UnauthorizedError(error)
                    403 -> ApiError.ForbiddenError(error)
                    404 -> ApiError.NotFoundError(error)
                    413 -> ApiError.PayloadTooLargeError(error)
                    415 -> ApiError.UnsupportedMediaTypeError(error)
                    500 -> ApiError.ServerError(error)
                    503 -> ApiError.ServiceUnavailableError(error)
                    else -> ApiError.UnknownApiError(error)
                }
            } catch (error: JsonDataException) {
                throw ApiError.ParseError(error)
            } catch (error: SSLHandshakeException) {
                throw ApiError.SslError(error)
            } catch (error: ApiError.SslError) {
                throw error
            } catch (error: Exception) {
                throw ApiError.UnknownApiError(error)
            }

            // The result is only the enableSso flag of the parsed response.
            return value.enableSso
        } catch (error: ApiError.NotFoundError) {
            throw AuthException.NotFoundException()
        } catch (error: ApiError.SslError) {
            // The ApiError is passed into the AuthException here and for network failures, as
            // handleError also does.
            throw AuthException.SslFailureException(error)
        } catch (error: ApiError.NetworkError) {
            throw AuthException.NetworkFailureException(error)
        } catch (error: ApiError) {
            // Catches every ApiError not matched above. Unlike in ssoLogin, a 401 or 403 ends here
            // as UnknownFailureException instead of LoginFailedException or ForbiddenException.
            throw AuthException.UnknownFailureException()
        }
    }
}
