package app.draralor

/**
 * 接続先環境
 *
 * @param name 環境名 (バージョン確認でサーバーに渡す)
 * @param server 通常の接続先
 * @param secureServer secureUrl の接続先
 * @param key SSO開始URLに付けるキー
 * @param urlPattern 入力URLの形式。host, identifier, path の3グループを持つ
 */
class Environment(
    val name: String,
    val server: Server,
    val secureServer: Server,
    val key: String,
    val urlPattern: String,
) {
    /**
     * port が null のときはスキームの既定ポート
     */
    class Server(val scheme: String, val port: String?)
}
