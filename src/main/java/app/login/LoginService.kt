/*
 * One suspend call that returns nothing, so the implementation reports failure by throwing.
 */
package app.login

/**
 * ID・パスワードでのログイン
 */
interface LoginService {
    suspend fun login(id: String, password: String)
}
