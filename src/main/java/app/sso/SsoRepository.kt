/*
 * ssoLogin takes a match key and returns nothing, so any failure surfaces as an exception.
 */
package app.sso

interface SsoRepository {
    suspend fun ssoLogin(matchKey: String)

    /**
     * 接続先でSSOが使えるか
     */
    suspend fun fetchUsageStatus(): Boolean
}
