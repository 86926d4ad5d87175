/*
 * Decides how a WebView should handle each URL it is asked to open, and builds the fixed entry,
 * logout and e-book URLs of the service. Every ServiceUrls member is forwarded to the wrapped
 * automata instance, and the derived URLs are computed once from its mobileUrl and rootUrl at
 * construction. resolve turns a URL into one NavigationTarget, which names whether to load it,
 * download it, open an outside browser, return to the top page, show the e-book view or do
 * nothing.
 */
package app.draralor

import android.net.Uri
import app.rrss.webview.InitialStateType
import app.rrss.webview.WebViewInitialState
import okhttp3.HttpUrl
import timber.log.Timber
import java.net.URL

/**
 * WebView內のURLをハンドリングするデリゲート
 *
 * 通常のページ遷移以外の挙動
 * - 特殊なURLの判定を行い、内部/外部ブラウザ、ファイルダウンロード、WebViewのURL読み込みといった分岐を行う
 */
internal class WebNavigator(private val automata: ServiceUrls) : ServiceUrls {
    sealed class NavigationTarget {
        object Ignored : NavigationTarget()

        data class LoadUrl(val url: String) : NavigationTarget()

        data class FileDownload(val uri: Uri) : NavigationTarget()

        object AutomataTop : NavigationTarget()

        data class OpenUrlByBrowser(val uri: Uri) : NavigationTarget()

        object EbookInitialView : NavigationTarget()
    }

    override val mobileUrl: HttpUrl get() = automata.mobileUrl
    override val identifier: String get() = automata.identifier
    override val host: String get() = automata.host
    override val isSsoOff: Boolean get() = automata.isSsoOff
    override val rootUrl: HttpUrl get() = automata.rootUrl
    override val secureUrl: HttpUrl get() = automata.secureUrl

    override fun describe(): String = automata.describe()

    /**
     * Built from mobileUrl by appending the sapTopPage and initializeView segments;
     * resolveInitialState returns it when no special page is requested.
     */
    val initialUrl: HttpUrl =
        mobileUrl
            .newBuilder()
            .addPathSegment("sapTopPage")
            .addPathSegment("initializeView")
            .build()

    val logoutUrl: HttpUrl =
        mobileUrl
            .newBuilder()
            .addPathSegment("sapLogout")
            .addPathSegment("logout")
            .build()

    val draralorIndexUrl: HttpUrl =
        rootUrl
            .newBuilder()
            .addPathSegment("draralor")
            .addPathSegment("nr_web")
            .addPathSegment("index_m.html")
            .build()

    private fun withInitialView(builder: HttpUrl.Builder): HttpUrl.Builder = builder.addQueryParameter("isInitialView", "true")

    private fun isFileDownload(uri: Uri): Boolean = uri.path?.contains("sapFileDataDownload/download") ?: false

    private fun isEbookInitialView(url: String): Boolean = url.contains("sapEbookFile/mobileAppInitializeView")

    private fun isAutomataTop(url: String): Boolean = url == mobileUrl.toString()

    /**
     * Both host and scheme must match, so the same host reached over a different scheme counts as
     * outside.
     */
    private fun isAutomataHost(uri: Uri): Boolean = automata.mobileUrl.host == uri.host && automata.mobileUrl.scheme == uri.scheme

    private fun isAllowedPrefix(url: String): Boolean = ALLOWED_PREFIXES.any { url.startsWith(it) }

    fun resolve(url: String): NavigationTarget {
        if (url == "about:blank") {
            Timber.d("ignore about:blank")
            return NavigationTarget.Ignored
        }
        val uri = Uri.parse(url) ?: return NavigationTarget.Ignored

        // Order matters: the outside-host test comes first, so the e-book, top-page and download
        // checks apply only to URLs on the service's host and scheme. With ALLOWED_PREFIXES empty,
        // no prefix exempts another host. For example, a download path on another host becomes
        // OpenUrlByBrowser, not FileDownload.
        val target =
            when {
                !isAutomataHost(uri) && !isAllowedPrefix(url) -> NavigationTarget.OpenUrlByBrowser(uri)
                isEbookInitialView(url) -> NavigationTarget.EbookInitialView
                // isAutomataTop compares whole strings, so mobileUrl with any extra path or query
                // is not the top page and falls through to the later cases.
                isAutomataTop(url) -> NavigationTarget.AutomataTop
                isFileDownload(uri) -> NavigationTarget.FileDownload(uri)
                else -> NavigationTarget.LoadUrl(url)
            }
        Timber.d("$url: ${target::class.java.name}")
        return target
    }

    /**
     * The trading year, month, day and amount go in as query parameters beside fromPageKbn, and
     * withInitialView then appends isInitialView=true.
     */
    fun buildEbookDuplicateUrl(tradingInfo: TradingInfo): HttpUrl =
        mobileUrl
            .newBuilder()
            .addPathSegment("sapEbookDuplicateView")
            .addPathSegment("initializeView")
            .addQueryParameter("tradingYear", tradingInfo.year)
            .addQueryParameter("tradingMonth", tradingInfo.month)
            .addQueryParameter("tradingDay", tradingInfo.day)
            .addQueryParameter("kingaku", tradingInfo.amount)
            .addQueryParameter("fromPageKbn", "-1")
            .let(this::withInitialView)
            .build()

    fun resolveInitialState(initialState: WebViewInitialState): String =
        when (initialState.pageType) {
            InitialStateType.NONE -> initialUrl
            InitialStateType.EBOOK_DUPLICATE_VIEW -> buildEbookDuplicateUrl(TradingInfo.fromParam(initialState.param))
        }.toString()

    /**
     * java.net.URL throws MalformedURLException for text it cannot parse, such as a string with no
     * known protocol.
     */
    fun isSelectView(url: String): Boolean = URL(url).path.contains("sapEbookFile/selectView")

    /**
     * A prefix test, so the index page followed by any query string or fragment also counts.
     */
    fun isDraralorUrl(url: String): Boolean = url.startsWith(draralorIndexUrl.toString())

    companion object {
        private val ALLOWED_PREFIXES = emptyList<String>()
    }
}
