package app.di

import app.draralor.Environment

object Environments {
    /**
     * スキームとポートはシステムプロパティ server.scheme / server.port (secureServer.* も同様、
     * 既定は server と同じ) から読むので、実行時に接続先を切り替えられる (読むたびに作り直す)。
     */
    val Default: Environment get() = Environment.Server(
        System.getProperty("server.scheme", "https"),
        System.getProperty("server.port"),
    ).let { server ->
        Environment(
            name = "production",
            server = server,
            secureServer = Environment.Server(
                System.getProperty("secureServer.scheme", server.scheme),
                System.getProperty("secureServer.port", server.port),
            ),
            key = "mobile",
            urlPattern = "https?://([^/:?#]+)/([^/?#]+)(/ssooff)?/?",
        )
    }

    fun currentHost(): String = Default.name
}
