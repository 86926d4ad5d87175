/*
 * Connects OkHttp's cookie handling to the WebView CookieManager, so both use one store. Requests
 * read the manager's cookie string for the URL and parse it back into cookies. Responses write
 * each cookie's string form into the manager and then flush. The session cookie is found by a
 * fixed name, and clearing overwrites it with an empty value and max-age=0.
 */
package app.cookies

import android.webkit.CookieManager
import app.android.UrlPathKt
import app.draralor.AccessToken
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * A cookie jar backed by the WebView [CookieManager], so that cookies are
 * shared with the webkit components.
 */
class WebKitCookieJar : CookieJar, CookieSource {

    private val cookieManager = CookieManager.getInstance()

    private fun loadCookies(url: String): List<Cookie> {
        val cookieString = cookieManager.getCookie(url)
        val httpUrl = url.toHttpUrlOrNull()
        return if (httpUrl != null && !cookieString.isNullOrEmpty()) {
            // Each semicolon-separated piece is parsed against httpUrl, and pieces that
            // Cookie.parse rejects are dropped.
            cookieString.split(';').mapNotNull { cookieParameterString ->
                Cookie.parse(httpUrl, cookieParameterString)
            }.toList()
        } else {
            // An unparsable URL or an absent or empty cookie string gives an empty list.
            mutableListOf()
        }
    }

    /**
     * Persists pending cookie changes of the [CookieManager].
     */
    private fun flush() {
        cookieManager.flush()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> = loadCookies(url.toString())

    override fun clearCookies(url: HttpUrl) {
        cookieManager.setCookie(
            "$url",
            // Expires the session cookie immediately.
            "$SESSION_COOKIE_NAME=; max-age=0; path=/${UrlPathKt.joinPathSegments(url)}/;",
        )
        flush()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val urlString = url.toString()
        cookies.map { it.toString() }.forEach {
            cookieManager.setCookie(urlString, it)
        }
        flush()
    }

    /**
     * Returns null when no cookie carries the session name.
     */
    override fun getSessionCookie(url: HttpUrl): AccessToken? = loadForRequest(url)
        .firstOrNull { it.name == SESSION_COOKIE_NAME }
        ?.let { AccessToken(it.value) }

    companion object {
        private const val SESSION_COOKIE_NAME = "rrss77ehk6jq"
    }
}
