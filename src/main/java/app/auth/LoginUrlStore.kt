/*
 * Keeps the login URLs as one preference under "login-url", saving the text from describe() and
 * parsing it back with ServiceConfig.PARSER; a missing key yields null.
 */
package app.auth

import app.draralor.ServiceConfig
import app.draralor.ServiceUrls
import storage.PreferenceStore

class LoginUrlStore(
    private val dataSource: PreferenceStore,
) : LoginUrlRepository {

    override fun getLoginUrl(): ServiceUrls? = dataSource["login-url"]
        ?.let(ServiceConfig.PARSER::parse)

    override fun setLoginUrl(url: ServiceUrls) {
        dataSource.put("login-url", url.describe())
    }

    companion object {}
}
