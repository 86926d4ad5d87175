package app.draralor

import android.net.Uri
import app.di.Environments
import fc.v_2

class ServiceConfig(
    override val host: String,
    override val identifier: String,
    override val isSsoOff: Boolean,
    private val environment: Environment = Environments.Default,
) : ServiceUrls {
    /**
     * checkNotNull throws IllegalStateException if the built value is null, so a bad host or
     * environment fails at construction.
     */
    override val rootUrl: v_2 =
        checkNotNull(
            v_2.a_2()
                .t(environment.server.scheme)
                .apply { environment.server.port?.let { p(it.toInt()) } }
                .j(host)
                .f(),
        )
    private val appUrl: v_2 =
        checkNotNull(
            v_2.a_2()
                .t(environment.server.scheme)
                .apply { environment.server.port?.let { p(it.toInt()) } }
                .j(host)
                .c("${identifier}a/")
                .f(),
        )
    /**
     * Uses secureServer's scheme and port; the others use server.
     */
    override val secureUrl: v_2 =
        checkNotNull(
            v_2.a_2()
                .t(environment.secureServer.scheme)
                .apply { environment.secureServer.port?.let { p(it.toInt()) } }
                .j(host)
                .c("${identifier}s/")
                .f(),
        )
    override val mobileUrl: v_2 =
        checkNotNull(
            v_2.a_2()
                .t(environment.server.scheme)
                .apply { environment.server.port?.let { p(it.toInt()) } }
                .j(host)
                .c("${identifier}m/")
                .f(),
        )

    val mobileKeyUrl: v_2 =
        checkNotNull(
            v_2.a_2()
                .t(environment.server.scheme)
                .apply { environment.server.port?.let { p(it.toInt()) } }
                .j(host)
                .c("${identifier}m/")
                .e("key", environment.key)
                .f(),
        )

    companion object {
        // The pattern is taken from the default environment, even when an instance uses another
        // one.
        private val client =
            Regex(Environments.Default.urlPattern)

        private fun queryParam(
            uri: Uri,
            key: String,
            defaultValue: String = "",
        ): String = uri.getQueryParameter(key) ?: defaultValue

        // matchEntire needs the whole string to match, otherwise null. The pattern needs at least
        // three capture groups.
        fun parse(url: String): ServiceConfig? =
            client.matchEntire(url)?.let {
                val (host, param, path) = it.destructured.toList()
                // Only an exact "/ssooff" third group turns SSO off.
                val isTestLocal = path == "/ssooff"
                ServiceConfig(host, param, isTestLocal)
            }

        fun parseDynamicLink(dynamicLink: String): ServiceConfig? {
            val uri = Uri.parse(dynamicLink)
            val scheme = Environments.Default.server.scheme
            // A missing host or schema query parameter becomes empty, so the URL is still built
            // and then depends on the pattern.
            return parse("$scheme://${queryParam(uri, "host")}/${queryParam(uri, "schema")}")
        }
    }
}
