package app.di

import app.draralor.Environment

object Environments {
    /**
     * スキームとポートはシステムプロパティ server.scheme / server.port から読むので、実行時に接続先を
     * 切り替えられる (読むたびに作り直す)。secureServer は server と同じ。
     */
    val Default: Environment get() = Environment.Server(
        System.getProperty("server.scheme", "https"),
        System.getProperty("server.port"),
    ).let { server ->
        Environment(
            name = "production",
            server = server,
            secureServer = server,
            key = "mobile",
            urlPattern = "https?://([^/:?#]+)/([^/?#]+)(/ssooff)?/?",
        )
    }

    fun currentHost(): String = Default.name
}
