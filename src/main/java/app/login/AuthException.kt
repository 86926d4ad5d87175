package app.login

/**
 * ログイン処理の失敗。名前は画面側の扱いに合わせてある: TimeoutException は接続先が見つからない
 * (404)、ParseFailureException は通信失敗を表す。
 */
sealed class AuthException(cause: Exception? = null) : Exception(cause) {
    class SslFailureException(cause: Exception) : AuthException(cause)

    class LoginFailedException : AuthException()

    class NotLoggedInException : AuthException()

    class TimeoutException : AuthException()

    class ParseFailureException(cause: Exception) : AuthException(cause)

    class UnknownFailureException : AuthException()

    class VersionUpdateRequiredException : AuthException()
}
