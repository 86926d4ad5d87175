/*
 * A serializable initial page request, with NONE as the default page type.
 */
package app.rrss.webview

import java.io.Serializable

data class WebViewInitialState(
    val pageType: InitialStateType = InitialStateType.NONE,
    val param: String = ""
) : Serializable
