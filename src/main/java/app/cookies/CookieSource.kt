package app.cookies

import app.draralor.AccessToken
import okhttp3.HttpUrl

/**
 * セッションCookieの読み出しと消去
 */
interface CookieSource {
    fun getSessionCookie(url: HttpUrl): AccessToken?

    fun clearCookies(url: HttpUrl)
}
