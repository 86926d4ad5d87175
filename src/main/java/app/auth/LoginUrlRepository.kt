package app.auth

import app.draralor.ServiceUrls

/**
 * ログイン先URLの保存先
 */
interface LoginUrlRepository {
    fun getLoginUrl(): ServiceUrls?

    fun setLoginUrl(url: ServiceUrls)
}
