package app.draralor

import android.net.Uri
import app.rrss.webview.InitialStateType
import app.rrss.webview.WebViewInitialState
import fc.v_2
import java.net.URL

/**
 * WebView內のURLをハンドリングするデリゲート
 *
 * 通常のページ遷移以外の挙動
 * - 特殊なURLの判定を行い、内部/外部ブラウザ、ファイルダウンロード、WebViewのURL読み込みといった分岐を行う
 */
internal class WebNavigator(private val automata: ServiceUrls) : ServiceUrls {
    /**
     * Result of resolve; each case tells the caller how to handle the URL.
     */
    sealed class NavigationTarget {
        object Ignored : NavigationTarget()

        data class LoadUrl(val url: String) : NavigationTarget()

        data class FileDownload(val uri: Uri) : NavigationTarget()

        object AutomataTop : NavigationTarget()

        data class OpenUrlByBrowser(val uri: Uri) : NavigationTarget()

        object EbookInitialView : NavigationTarget()
    }

    /**
     * Every ServiceUrls member forwards to automata.
     */
    override val mobileUrl: v_2 get() = automata.mobileUrl
    override val identifier: String get() = automata.identifier
    override val host: String get() = automata.host
    override val isSsoOff: Boolean get() = automata.isSsoOff
    override val rootUrl: v_2 get() = automata.rootUrl
    override val secureUrl: v_2 get() = automata.secureUrl

    override fun describe(): String = automata.describe()

    val initialUrl: v_2 =
        mobileUrl
            .j()
            .b("sapTopPage")
            .b("initializeView")
            .f()

    val logoutUrl: v_2 =
        mobileUrl
            .j()
            .b("sapLogout")
            .b("logout")
            .f()

    val draralorIndexUrl: v_2 =
        rootUrl
            .j()
            .b("draralor")
            .b("nr_web")
            .b("index_m.html")
            .f()

    private fun withInitialView(builder: v_2.a_2): v_2.a_2 = builder.e("isInitialView", "true")

    private fun isFileDownload(uri: Uri): Boolean = uri.path?.contains("sapFileDataDownload/download") ?: false

    private fun isEbookInitialView(url: String): Boolean = url.contains("sapEbookFile/mobileAppInitializeView")

    /**
     * Exact string comparison, so any extra query or trailing characters give LoadUrl.
     */
    private fun isAutomataTop(url: String): Boolean = url == mobileUrl.toString()

    /**
     * Both uri.host and uri.scheme must match; a difference in either counts as foreign.
     */
    private fun isAutomataHost(uri: Uri): Boolean = automata.mobileUrl.h() == uri.host && automata.mobileUrl.q() == uri.scheme

    /**
     * With ALLOWED_PREFIXES empty this is always false.
     */
    private fun isAllowedPrefix(url: String): Boolean = ALLOWED_PREFIXES.any { url.startsWith(it) }

    /**
     * Order matters. The foreign-host check runs first, so an off-host ebook or download URL still
     * opens in the browser. The ebook check runs before the top and download checks.
     */
    fun resolve(url: String): NavigationTarget {
        // Handled before parsing so blank pages are never forwarded.
        if (url == "about:blank") {
            xc.a_2.a.a("ignore about:blank")
            return NavigationTarget.Ignored
        }
        val uri = Uri.parse(url) ?: return NavigationTarget.Ignored

        val target =
            when {
                // Any URL outside the automata host goes to the external browser.
                !isAutomataHost(uri) && !isAllowedPrefix(url) -> NavigationTarget.OpenUrlByBrowser(uri)
                isEbookInitialView(url) -> NavigationTarget.EbookInitialView
                isAutomataTop(url) -> NavigationTarget.AutomataTop
                isFileDownload(uri) -> NavigationTarget.FileDownload(uri)
                else -> NavigationTarget.LoadUrl(url)
            }
        xc.a_2.a.a("$url: ${target::class.java.name}")
        return target
    }

    fun buildEbookDuplicateUrl(tradingInfo: TradingInfo): v_2 =
        mobileUrl
            .j()
            .b("sapEbookDuplicateView")
            .b("initializeView")
            .e("tradingYear", tradingInfo.year)
            .e("tradingMonth", tradingInfo.month)
            .e("tradingDay", tradingInfo.day)
            .e("kingaku", tradingInfo.amount)
            .e("fromPageKbn", "-1")
            .let(this::withInitialView)
            .f()

    /**
     * The when is exhaustive, so a new InitialStateType value needs a branch here.
     */
    fun resolveInitialState(initialState: WebViewInitialState): String =
        when (initialState.pageType) {
            InitialStateType.NONE -> initialUrl
            InitialStateType.EBOOK_DUPLICATE_VIEW -> buildEbookDuplicateUrl(TradingInfo.fromParam(initialState.param))
        }.toString()

    /**
     * URL(url) throws MalformedURLException for unparseable strings or unknown protocols.
     */
    fun isSelectView(url: String): Boolean = URL(url).path.contains("sapEbookFile/selectView")

    /**
     * Prefix match, so queries or fragments after the index page still count.
     */
    fun isDraralorUrl(url: String): Boolean = url.startsWith(draralorIndexUrl.toString())

    companion object {
        private val ALLOWED_PREFIXES = emptyList<String>()
    }
}
