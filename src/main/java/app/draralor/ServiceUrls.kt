/*
 * Implementers supply the host, the identifier, the SSO flag, three parsed OkHttp URLs and
 * describe(); baseUrl needs no override, because by default it returns mobileUrl.
 */
package app.draralor

import okhttp3.HttpUrl

/**
 * 接続先テナントのURL群
 */
interface ServiceUrls {
    val host: String
    val identifier: String
    val isSsoOff: Boolean
    val rootUrl: HttpUrl
    val secureUrl: HttpUrl
    val mobileUrl: HttpUrl

    /**
     * APIの基点。セッションCookieもこのURLで引く。
     */
    val baseUrl: HttpUrl get() = mobileUrl

    /**
     * 入力された形式のURL。ServiceConfig.parse で同じ値に読み戻せる。
     */
    fun describe(): String
}
