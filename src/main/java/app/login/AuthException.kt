/*
 * Sealed, so a when over login failures can be exhaustive; only the SSL and network cases keep the
 * exception that caused them.
 */
package app.login

/**
 * ログイン処理の失敗
 */
sealed class AuthException(cause: Exception? = null) : Exception(cause) {
    class SslFailureException(cause: Exception) : AuthException(cause)

    class LoginFailedException : AuthException()

    class ForbiddenException : AuthException()

    class NotFoundException : AuthException()

    class NetworkFailureException(cause: Exception) : AuthException(cause)

    class UnknownFailureException : AuthException()

    class VersionUpdateRequiredException : AuthException()
}
