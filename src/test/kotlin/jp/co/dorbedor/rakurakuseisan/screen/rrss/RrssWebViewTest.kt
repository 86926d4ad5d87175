/*
 * Tests the web view screen under Robolectric, where the WebView loads nothing. Screen wraps the
 * fragment on display and feeds its shadow WebView the client callbacks and bridge calls that a
 * real WebView would make. After each call it idles the main looper so the view model's state, the
 * fragment's views and navigation catch up. Pages are fetched over OkHttp from the local server,
 * with the cookies that the CookieManager holds for them. setUp prepares the host, starts the
 * server, signs in and records the notice agreement, so every launch opens the web view.
 */
package jp.co.dorbedor.rakurakuseisan.screen.rrss

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.notice.NoticeRepository
import app.rrss.webview.InitialStateType
import app.rrss.webview.PageState
import app.rrss.webview.WebViewInitialState
import expense.ExpenseServer
import host.AppHost
import jp.co.dorbedor.rakurakuseisan.R
import jp.co.dorbedor.rakurakuseisan.screen.MainActivity
import jp.co.dorbedor.rakurakuseisan.screen.SubActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The web view screen. The WebView loads nothing under Robolectric, so the tests call the
 * client callbacks and the bridge as the WebView would, and fetch the pages from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class RrssWebViewTest {
    private lateinit var server: ExpenseServer
    /**
     * Redirects are not followed, so a test sees the server's own answer and its Set-Cookie
     * header.
     */
    private val http = OkHttpClient.Builder().followRedirects(false).build()
    /**
     * The login URL's demo path is served as demom, on the port the server bound.
     */
    private val base get() = "http://localhost:${server.port()}/demom/"
    private val top get() = base + "sapTopPage/initializeView"

    @Before
    fun setUp() {
        AppHost.prepare()
        server = AppHost.startServer()
        AppHost.signIn()
        NoticeRepository(AppHost.preferences).setAgreed()
    }

    @After
    fun tearDown() = server.stop()

    /** The web view screen of [activity] as the WebView sees it: its client, its view, its state. */
    private inner class Screen(activity: FragmentActivity) {
        // Fixed when the Screen is built, so a new Screen is needed after any navigation.
        val fragment = AppHost.screen(activity) as RrssWebViewFragment
        // The first WebView found in a depth-first walk of the fragment's views.
        val web = find<WebView>(fragment.requireView())!!
        val state get() = fragment.viewModel.loadingStateLive.value
        // The URL last given to loadUrl, which start and finish report by default.
        val loaded: String get() = shadowOf(web).lastLoadedUrl
        val script: String? get() = shadowOf(web).lastEvaluatedJavascript
        // Calls the client directly with the URL, as the WebView would when a page starts.
        fun start(url: String = loaded) = shadowOf(web).webViewClient.onPageStarted(web, url, null).also { AppHost.idle() }
        fun finish(url: String = loaded) = shadowOf(web).webViewClient.onPageFinished(web, url).also { AppHost.idle() }
        fun click(url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(url)).also { AppHost.idle() }
        /** A bridge call, on the WebView's own thread. */
        fun bridge(call: RrssWebViewFragment.() -> Unit) = Thread { fragment.call() }.apply { start(); join() }.also { AppHost.idle() }
        // The first Button in the fragment's views, which the error state shows.
        val error get() = find<Button>(fragment.requireView())!!
    }

    /**
     * A main-frame GET request with a gesture and no headers, as a tap on a link produces.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private inline fun <reified T : View> find(view: View): T? = find(view, T::class.java)

    /**
     * Checks the view itself before its children, depth first, and returns the first match or
     * null.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** The page as the stand-in serves it to the WebView, with the cookies the WebView holds for it (Secure ones too, as over https). */
    private fun fetch(url: String): String {
        // Asking for the https form of the URL makes CookieManager include Secure cookies; when
        // there are no cookies the header is empty.
        val cookie = CookieManager.getInstance().getCookie(url.replaceFirst("http:", "https:")) ?: ""
        // Returns the status code and the body in one string, so tests can search either.
        return http.newCall(Request.Builder().url(url).header("Cookie", cookie).build()).execute().use { "${it.code} ${it.body!!.string()}" }
    }

    /**
     * Its shadow lets the tests drop the active network and restore it.
     */
    private val network get() = AppHost.context.getSystemService(ConnectivityManager::class.java)

    /** Main-looper time; the pom sets kotlinx.coroutines.main.delay, so the timeout's delay on Dispatchers.IO runs on it too. */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun signedInStartShowsTopPageWithSessionCookie() {
        val screen = Screen(AppHost.launch())
        assertEquals(top, screen.loaded)
        // The top page fetched with the WebView's cookies shows the signed-in user.
        assertTrue("Signed in as 山田太郎" in fetch(top))
        screen.start()
        assertEquals(PageState.LOADING, screen.state)
        // The WebView stays hidden while loading and is shown once the page finishes.
        assertTrue(!screen.web.isShown)
        screen.finish()
        assertEquals(PageState.NORMAL, screen.state)
        assertTrue(screen.web.isShown)
    }

    @Test
    fun pageLoadTimeoutFiresForEveryPage() {
        val screen = Screen(AppHost.launch())
        screen.start()
        screen.finish()
        // After a finished page, 61 seconds pass without an error, because the timer ends with the
        // page.
        idleFor(61)
        assertEquals(PageState.NORMAL, screen.state)

        screen.click(base + "sapEbookFile/selectView")
        assertEquals(base + "sapEbookFile/selectView", screen.loaded)
        screen.start()
        // The timer restarts for each page: after 59 seconds the state is still LOADING, and
        // further single seconds reach ERROR, hiding the WebView and showing the error button.
        idleFor(59)
        assertEquals(PageState.LOADING, screen.state)
        AppHost.waitFor { idleFor(1); screen.state == PageState.ERROR }
        assertTrue(screen.error.isShown && !screen.web.isShown)
    }

    @Test
    fun offlineShowsErrorAndItsButtonStartsAgain() {
        val activity = AppHost.launch()
        val screen = Screen(activity)
        val connected = network.activeNetworkInfo
        // With no active network a click loads nothing new: the top page stays, the state is
        // ERROR, and a later page start does not clear it.
        shadowOf(network).setActiveNetworkInfo(null)
        screen.click(base + "sapEbookFile/selectView")
        assertEquals(top, screen.loaded)
        assertEquals(PageState.ERROR, screen.state)
        screen.start()
        assertEquals(PageState.ERROR, screen.state)
        assertTrue(screen.error.isShown)
        // While offline, the error button keeps the same fragment in place.
        screen.error.performClick()
        AppHost.idle()
        assertTrue(AppHost.screen(activity) === screen.fragment)

        shadowOf(network).setActiveNetworkInfo(connected)
        screen.error.performClick()
        // Once online again, the button brings a new web view fragment that loads the top page.
        AppHost.waitFor { AppHost.screen(activity) is RrssWebViewFragment && AppHost.screen(activity) !== screen.fragment }
        assertEquals(top, Screen(activity).loaded)
    }

    @Test
    fun linksOpenBrowserDownloadAndCamera() {
        val activity = AppHost.launch()
        val screen = Screen(activity)
        val external = "https://www.invoice-kohyo.nta.go.jp/"
        // URLs outside the company's pages go to a browser with ACTION_VIEW.
        screen.click(external)
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to external, browser.action to browser.dataString)

        // A download link saves the file under files/downloads, posts a notification titled with
        // the file name and opens a viewer with the file's MIME type, which is why the test waits.
        screen.click(base + "sapFileDataDownload/download?fileId=guide.txt")
        AppHost.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals("text/plain", viewer.type)
        val saved = File(AppHost.context.filesDir, "downloads/guide.txt")
        // The expected content is read relative to the working directory, where the server's files
        // lie.
        assertEquals(File("stubs/server/expense/files/guide.txt").readText(), saved.readText())
        val manager = AppHost.context.getSystemService(NotificationManager::class.java)
        assertEquals("guide.txt", shadowOf(manager).allNotifications.single().extras.getString("android.title"))

        // This path opens the camera rather than a page.
        screen.click(base + "sapEbookFile/mobileAppInitializeView")
        assertEquals("cameraFragment", AppHost.destination(activity))
    }

    @Test
    fun appTopUrlLeadsToMainAndLogoutToStart() {
        val activity = AppHost.launch()
        // The app's own base URL restarts MainActivity and removes the session cookie from the
        // WebView's store.
        Screen(activity).click(base)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue("rrss77ehk6jq" !in (CookieManager.getInstance().getCookie(base) ?: ""))

        // A new sign-in with another token, then a launch for the logout page to end.
        AppHost.storeSignIn(token = "next")
        val again = AppHost.launch()
        val logout = base + "sapLogout/logout"
        // The WebView keeps the logout page's Set-Cookie, which ends the session cookie.
        http.newCall(Request.Builder().url(logout).build()).execute().use {
            CookieManager.getInstance().setCookie(logout, it.header("Set-Cookie"))
        }
        // Finishing the logout page, with the session cookie now ended, sends the app back to
        // login.
        Screen(again).finish(logout)
        AppHost.waitFor { AppHost.destination(again) == "loginFragment" }
    }

    @Test
    fun duplicateViewClosesThroughBridge() {
        val activity = AppHost.launch()
        // The four comma-separated values become tradingYear, tradingMonth, tradingDay and kingaku
        // in that order, and the URL adds fromPageKbn=-1 and isInitialView=true.
        val state = WebViewInitialState(InitialStateType.EBOOK_DUPLICATE_VIEW, "2024,5,1,1200")
        AppHost.screen(activity)!!.let { (it as RrssWebViewFragment).getNavController()!!.navigate(R.id.rrssWebViewFragment, bundleOf("initialStateKey" to state)) }
        AppHost.idle()
        val duplicate = Screen(activity)
        assertEquals(base + "sapEbookDuplicateView/initializeView?tradingYear=2024&tradingMonth=5&tradingDay=1&kingaku=1200&fromPageKbn=-1&isInitialView=true", duplicate.loaded)
        // Closing through the bridge returns to the top page, read through a new Screen because
        // the fragment changed.
        duplicate.bridge { viewModel.closeDuplicateViewEvent() }
        assertEquals(top, Screen(activity).loaded)
    }

    @Test
    fun transitSearchRouteComesBackToThePage() {
        val activity = AppHost.launch()
        val main = Screen(activity)
        // The bridge call starts SubActivity for the route search; the test builds that activity
        // itself from the captured intent.
        main.bridge { viewModel.openNorikaeByAndroid("{\"from\":\"Tokyo\"}") }
        val popup = shadowOf(activity).nextStartedActivity
        assertEquals(SubActivity::class.java.name, popup.component!!.className)
        assertEquals("乗換案内ポップアップ", popup.getStringExtra(RrssWebViewFragment.EXTRA_SCREEN_NAME))

        val sub = Robolectric.buildActivity(SubActivity::class.java, popup).setup().get()
        AppHost.idle()
        val search = Screen(sub)
        // The search page lies under the server root, outside the company's path.
        assertEquals("http://localhost:${server.port()}/draralor/nr_web/index_m.html", search.loaded)
        search.start()
        search.finish()
        // Once the page finishes, a script that names window.getNorikaeJson is evaluated in it.
        assertTrue("window.getNorikaeJson" in search.script!!)

        val route = "{\"from\":\"Tokyo\",\"to\":\"Osaka\",\"fare\":14720}"
        // The route JSON finishes the sub activity with RESULT_OK, and the main page later
        // receives that JSON unchanged in its setDataToMeisai call.
        search.bridge { viewModel.getNorikaeJson(route) }
        assertTrue(sub.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(sub).resultCode)
        // Robolectric does not deliver activity results by itself, so the test hands the sub
        // activity's result over.
        shadowOf(activity).receiveResult(popup, Activity.RESULT_OK, shadowOf(sub).resultIntent)
        AppHost.idle()
        assertEquals("Draralor.setDataToMeisai($route)", main.script)
    }

    @Test
    fun newWindowShowsItsPageInSubActivity() {
        val activity = AppHost.launch()
        val web = Screen(activity).web
        // onCreateWindow receives a transport in the message, and the new WebView it sets is then
        // clicked like any page.
        val transport = web.WebViewTransport()
        shadowOf(web).webChromeClient!!.onCreateWindow(web, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, transport))
        val preview = base + "sapEbookFile/selectView"
        shadowOf(transport.webView).webViewClient.shouldOverrideUrlLoading(transport.webView, request(preview))
        AppHost.idle()
        // A link in the new window opens in a SubActivity carrying its own screen name, instead of
        // loading there.
        val popup = shadowOf(activity).nextStartedActivity
        assertEquals("領収書プレビュー", popup.getStringExtra(RrssWebViewFragment.EXTRA_SCREEN_NAME))
        val sub = Robolectric.buildActivity(SubActivity::class.java, popup).setup().get()
        AppHost.idle()
        assertEquals(preview, Screen(sub).loaded)
    }

    @Test
    fun pushMessageScrollsTopPageToItsSection() {
        // A section extra on the launch intent asks the top page to scroll to that section.
        val activity = AppHost.open(Intent(AppHost.context, MainActivity::class.java).putExtra("section", "norikae"))
        val screen = Screen(activity)
        // Other pages get no script; only the finished top page runs the scroll, and the extra is
        // removed afterwards so it runs once.
        screen.finish(base + "sapEbookFile/selectView")
        assertNull(screen.script)
        screen.finish(top)
        assertEquals("Top.scrollToSection('norikae')", screen.script)
        assertNull(activity.intent.getStringExtra("section"))
    }
}
