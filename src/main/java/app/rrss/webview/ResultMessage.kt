package app.rrss.webview

/**
 * What a sub screen opens (a URL, or the transit-search JSON) and its screen name for tracking.
 */
data class ResultMessage(val value: String, val screenName: String?)
