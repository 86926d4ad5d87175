/*
 * Stateless: the result is the given default, a space and the app mark, so an empty default yields
 * a leading space.
 */
package app.draralor

/**
 * WebView の User-Agent
 */
class UserAgentProvider {
    /**
     * The WebView's own User-Agent followed by the app's mark, so the pages know the app is showing them.
     */
    fun buildUserAgent(defaultUserAgent: String): String = "$defaultUserAgent $APP_AGENT"

    companion object {
        private const val APP_AGENT = "AutomataApp"
    }
}
