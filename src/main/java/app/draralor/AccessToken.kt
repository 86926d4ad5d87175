package app.draralor

/**
 * セッションCookieの値。API呼び出しでは Bearer トークンとして送る。
 */
data class AccessToken(val token: String)
