package login

/**
 * ログイン画面の入力状態
 */
enum class LoginInputType {
    /** 接続先URLの入力 */
    URL_INPUT,

    /** クライアント証明書の入力 */
    CERT_INPUT,

    /** ログインID・パスワードの入力 */
    LOGIN_INPUT,
}
