/*
 * Derives the server URLs for one service from a host name, an identifier and an Environment, and
 * parses such a configuration back out of a plain URL or a dynamic link. Each URL is built once at
 * construction with the environment's scheme and optional port, and the identifier plus a
 * one-letter suffix forms the first path segment. The PARSER companion matches the whole URL
 * against the default environment's pattern, so parse and parseDynamicLink return null rather than
 * throwing when the text does not match.
 */
package app.draralor

import android.net.Uri
import app.di.Environments
import okhttp3.HttpUrl

class ServiceConfig(
    override val host: String,
    override val identifier: String,
    override val isSsoOff: Boolean,
    private val environment: Environment = Environments.Default,
) : ServiceUrls {
    override val rootUrl: HttpUrl =
        checkNotNull(
            HttpUrl.Builder()
                .scheme(environment.server.scheme)
                .apply { environment.server.port?.let { port(it.toInt()) } }
                .host(host)
                .build(),
        )
    private val appUrl: HttpUrl =
        checkNotNull(
            HttpUrl.Builder()
                .scheme(environment.server.scheme)
                .apply { environment.server.port?.let { port(it.toInt()) } }
                .host(host)
                .addPathSegments("${identifier}a/")
                .build(),
        )
    override val secureUrl: HttpUrl =
        checkNotNull(
            HttpUrl.Builder()
                .scheme(environment.secureServer.scheme)
                .apply { environment.secureServer.port?.let { port(it.toInt()) } }
                .host(host)
                .addPathSegments("${identifier}s/")
                .build(),
        )
    override val mobileUrl: HttpUrl =
        checkNotNull(
            HttpUrl.Builder()
                .scheme(environment.server.scheme)
                .apply { environment.server.port?.let { port(it.toInt()) } }
                .host(host)
                .addPathSegments("${identifier}m/")
                .build(),
        )

    val mobileKeyUrl: HttpUrl =
        checkNotNull(
            HttpUrl.Builder()
                .scheme(environment.server.scheme)
                .apply { environment.server.port?.let { port(it.toInt()) } }
                .host(host)
                .addPathSegments("${identifier}m/")
                .addQueryParameter("key", environment.key)
                .build(),
        )

    override fun describe(): String =
        "${environment.server.scheme}://$host/$identifier" + if (isSsoOff) "/ssooff" else ""

    companion object PARSER {
        private val client =
            Regex(Environments.Default.urlPattern)

        private fun queryParam(
            uri: Uri,
            key: String,
            defaultValue: String = "",
        ): String = uri.getQueryParameter(key) ?: defaultValue

        fun parse(url: String): ServiceConfig? =
            client.matchEntire(url)?.let {
                // The pattern's first three capture groups are taken as host, identifier and path;
                // only a path of exactly "/ssooff" turns SSO off.
                val (host, param, path) = it.destructured.toList()
                val isTestLocal = path == "/ssooff"
                ServiceConfig(host, param, isTestLocal)
            }

        fun parseDynamicLink(dynamicLink: String): ServiceConfig? {
            val uri = Uri.parse(dynamicLink)
            val scheme = Environments.Default.server.scheme
            // Missing host or schema query parameters become empty strings before the rebuilt URL
            // is handed to parse.
            return parse("$scheme://${queryParam(uri, "host")}/${queryParam(uri, "schema")}")
        }
    }
}
