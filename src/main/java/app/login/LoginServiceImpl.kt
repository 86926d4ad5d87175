/*
 * Posts the login form through a fresh endpoint from ApiService and turns every failure, thrown or
 * returned as a status, into an AuthException, so callers handle one exception family.
 */
package app.login

import app.network.ApiService
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.cancellation.CancellationException

class LoginServiceImpl(private val apiService: ApiService) : LoginService {
    /**
     * 成功するとセッションCookieが Cookie jar に保存される。
     */
    override suspend fun login(id: String, password: String) {
        // The specific network exceptions are caught before the general Exception, so SSL and
        // connection problems keep their own types instead of becoming unknown failures.
        val response = try {
            apiService.serviceCall().login(id, password)
        } catch (e: SSLHandshakeException) {
            throw AuthException.SslFailureException(e)
        } catch (e: SocketTimeoutException) {
            throw AuthException.NetworkFailureException(e)
        } catch (e: UnknownHostException) {
            throw AuthException.NetworkFailureException(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw AuthException.UnknownFailureException()
        }
        // Any non-2xx status fails: 401 means wrong credentials, 404 becomes NotFound, and every
        // other code becomes UnknownFailure.
        if (!response.isSuccessful) {
            throw when (response.code()) {
                401 -> AuthException.LoginFailedException()
                404 -> AuthException.NotFoundException()
                else -> AuthException.UnknownFailureException()
            }
        }
    }
}
