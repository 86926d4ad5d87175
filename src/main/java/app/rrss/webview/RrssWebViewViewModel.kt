/*
 * Backs the WebView screen by resolving each URL through WebNavigator into one of several
 * outcomes: a page load, a sub window, a browser intent, a file download or a navigation. Outcomes
 * reach the UI only as LiveData events. For each page, the WebView client calls onRequestStarted
 * and then onRequestFinished. The start sets LOADING and launches a timeout under viewModelJob,
 * and the finish cancels that timeout and advances the state through PageState.nextState. Page
 * JavaScript reaches the view model only through the JavascriptInterface methods, which just post
 * events. Norikae JSON enters through setNorikaeCookieAndLoad, waits in pendingNorikaeJson and is
 * injected as scripts when a Draralor page finishes.
 */
package app.rrss.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsService
import app.android.UrlStoreKt
import app.assets.AssetService
import app.auth.LoginUrlRepository
import app.base.BaseViewModel
import app.certification.CertificationRepository
import common.DialogTypeBase
import app.navigation.Transition
import app.cookies.CookieSource
import app.download.DownloadedFile
import app.download.Downloader
import app.draralor.ScriptBuilder
import app.draralor.UserAgentProvider
import app.draralor.WebNavigator
import app.messaging.RemoteMessageService
import app.network.NetworkService
import app.push.NotificationSink
import jp.co.dorbedor.rakurakuseisan.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.ThreadLocalRandom
import kotlin.streams.asSequence

class RrssWebViewViewModel(
    savedStateHandle: SavedStateHandle,
    urlRepository: LoginUrlRepository,
    private val tokenRepository: CookieSource,
    private val certificationRepository: CertificationRepository,
    private val fileDownloadService: Downloader,
    private val networkService: NetworkService,
    private val analyticsService: AnalyticsService,
    assetService: AssetService,
    private val remoteMessageService: RemoteMessageService,
    private val notificationProviderService: NotificationSink
) : BaseViewModel()  {

    /**
     * Both getters ask the repository again on every read, so nothing is cached here.
     */
    val certificationId: String get() = certificationRepository.id()
    val certificationKey: String get() = certificationRepository.key()

    /**
     * Restored from the "initialStateKey" entry; without one, the default state has page type
     * NONE. It is only used when loadInitialUrl gets a null URL.
     */
    private val initialState: WebViewInitialState =
        savedStateHandle.get("initialStateKey") ?: WebViewInitialState()
    private val userAgentProvider = UserAgentProvider()
    private val scriptBuilder = ScriptBuilder(assetService)

    private val _pageUrlEvent = MutableLiveData<DialogTypeBase>()
    private val _subWindowEvent = MutableLiveData<DialogTypeBase>()
    private val _browserUriEvent = MutableLiveData<DialogTypeBase>()
    private val _norikaeOpenEvent = MutableLiveData<DialogTypeBase>()
    private val _norikaeJsonEvent = MutableLiveData<DialogTypeBase>()
    private val _dismissEvent = MutableLiveData<DialogTypeBase>()
    private val _scriptEvent = MutableLiveData<DialogTypeBase>()
    private val _downloadEvent = MutableLiveData<DialogTypeBase>()
    private val _duplicateViewEvent = MutableLiveData<DialogTypeBase>()
    /**
     * Starts as NORMAL, so onRequestFinished can call nextState on it even before any start was
     * seen.
     */
    private val _loadingState = MutableLiveData<PageState>().apply {
        value = PageState.NORMAL
    }
    private val _userAgentEvent = MutableLiveData<String>()

    /**
     * Fixes the login URL when the view model is built; all routing and home/logout checks below
     * compare against this resolver.
     */
    private val urlResolver = WebNavigator(UrlStoreKt.requireUrl(urlRepository))
    // Parent of the page-load timeout; cancelled once a page has finished loading.
    private val viewModelJob = SupervisorJob()
    private var pendingNorikaeJson: String? = null

    val duplicateViewEvent: LiveData<DialogTypeBase> get() = _duplicateViewEvent
    val norikaeJsonEvent: LiveData<DialogTypeBase> get() = _norikaeJsonEvent
    val scriptEvent: LiveData<DialogTypeBase> get() = _scriptEvent
    val downloadEvents: LiveData<DialogTypeBase> get() = _downloadEvent
    val pageUrlEvent: LiveData<DialogTypeBase> get() = _pageUrlEvent
    val norikaeOpenEvent: LiveData<DialogTypeBase> get() = _norikaeOpenEvent
    val browserUriEvent: LiveData<DialogTypeBase> get() = _browserUriEvent
    val subWindowEvent: LiveData<DialogTypeBase> get() = _subWindowEvent
    val loadingStateLive: LiveData<PageState> get() = _loadingState
    val userAgentEvent: LiveData<String> get() = _userAgentEvent
    val dismissEvent: LiveData<DialogTypeBase> get() = _dismissEvent

    /**
     * Uses setValue for the state, so it must run on the main thread; only the dismiss event is
     * posted.
     */
    private fun resetLoadingState() {
        _loadingState.value = PageState.NORMAL
        _dismissEvent.postValue(DialogTypeBase(Any::class.java))
    }

    /**
     * Runs from the timeout launched in onRequestStarted, unless onRequestFinished cancelled it
     * first. Posting lets it run off the main thread.
     */
    private fun onTimeout() {
        Timber.d("timeout")
        _dismissEvent.postValue(DialogTypeBase(Any::class.java))
        _loadingState.postValue(PageState.ERROR)
    }

    private fun showRequestResult(url: String, showResult: Boolean) {
        // With showResult, the URL opens in a sub window instead of loading here. The screen name
        // is set only for select-view URLs and is null otherwise.
        if (showResult) {
            val screenName = if (urlResolver.isSelectView(url)) "領収書プレビュー" else null
            _subWindowEvent.postValue(DialogTypeBase(ResultMessage(url, screenName)))
        } else {
            _loadingState.postValue(PageState.LOADING)
            _pageUrlEvent.postValue(DialogTypeBase(url))
        }
    }

    private fun navigateToCamera() {
        navigate(R.id.action_rrssWebViewFragment_to_cameraFragment)
    }

    private fun openInBrowser(uri: Uri) {
        _browserUriEvent.postValue(DialogTypeBase(uri))
    }

    /**
     * Runs in the view model's own scope, not under viewModelJob, so a finished page load does not
     * cancel a download in progress.
     */
    private fun downloadFile(uri: Uri): Job = launch {
        fileDownloadService.download(uri) { uri, type ->
            _downloadEvent.postValue(DialogTypeBase(DownloadedFile(uri, type)))
        }
    }

    /**
     * When offline, no navigation or event happens at all: the state goes to ERROR and a failure
     * event is logged. Only the target types listed below act; any other target is ignored.
     */
    fun loadUrl(url: String, showResult: Boolean) {
        Timber.d("handle request: url: $url")
        val target = urlResolver.resolve(url)
        // The target is resolved before this check, so resolution runs even when offline.
        if (!networkService.isConnected()) {
            _loadingState.postValue(PageState.ERROR)
            analyticsService.logEvent("通信失敗")
        } else {
            when (target) {
                is WebNavigator.NavigationTarget.LoadUrl -> showRequestResult(target.url, showResult)
                is WebNavigator.NavigationTarget.OpenUrlByBrowser -> openInBrowser(target.uri)
                is WebNavigator.NavigationTarget.FileDownload -> downloadFile(target.uri)
                is WebNavigator.NavigationTarget.EbookInitialView -> navigateToCamera()
                is WebNavigator.NavigationTarget.AutomataTop -> navigateToMain()
                else -> {}
            }
        }
    }

    /**
     * The page-load timeout is cancelled first, so a late timeout cannot turn a finished page into
     * ERROR. Example: LOADING becomes NORMAL, while ERROR stays ERROR. The callback runs last,
     * after the scripts are queued, whatever the URL was.
     */
    fun onRequestFinished(url: String?, handleFinishedCallback: () -> Unit) {
        Timber.d("handle request finished: url: $url")
        viewModelJob.cancelChildren()
        _loadingState.postValue(_loadingState.value?.nextState())
        if (url != null && urlResolver.isDraralorUrl(url)) {
            // pendingNorikaeJson is not cleared here, so the scripts run again on every finished
            // Draralor page.
            pendingNorikaeJson?.let { json ->
                _scriptEvent.value = DialogTypeBase(scriptBuilder.buildSetMeisaiScript(json))
                // Both scripts use setValue, not postValue, so that this second value does not
                // replace the first before observers see it. Each setValue dispatches at once,
                // which needs the main thread.
                _scriptEvent.value = DialogTypeBase(scriptBuilder.loadNoriaiJson())
            }
        }
        handleFinishedCallback()
    }

    /**
     * The counterpart of loadUrl for navigations the WebView starts itself. Non-LoadUrl targets
     * are taken away from the WebView, so the spinner is reset before acting on them.
     */
    fun onRequestStarted(url: String) {
        Timber.d("handle request started: url: $url")
        val target = urlResolver.resolve(url)

        // Analytics fire only for LoadUrl targets, and even when offline, because the network
        // check comes after.
        val isLoadUrl = target is WebNavigator.NavigationTarget.LoadUrl
        if (isLoadUrl) {
            val bundle = Bundle().apply {
                putString("host", urlResolver.host)
                putString("schema", urlResolver.identifier)
            }
            // Checked in order, so the first path that the URL contains decides the single event
            // logged. A URL with none of the three paths logs nothing.
            if (url.contains("sapKotsuhiDenpyo/register")) {
                analyticsService.logEvent("交通費精算", bundle)
            } else if (url.contains("sapShuseiDenpyo/register")) {
                analyticsService.logEvent("出張精算", bundle)
            } else if (url.contains("sapKeiseiDenpyo/register")) {
                analyticsService.logEvent("経費精算", bundle)
            }
        }

        if (!networkService.isConnected()) {
            resetLoadingState()
            // resetLoadingState has just set NORMAL synchronously; ERROR replaces it at once, so
            // active observers see NORMAL and then ERROR.
            _loadingState.value = PageState.ERROR
            analyticsService.logEvent("通信失敗")
        } else if (isLoadUrl) {
            _loadingState.value = PageState.LOADING
            // Started as a child of viewModelJob so that cancelChildren in onRequestFinished stops
            // this wait; the callback then never reaches onTimeout.
            launch(viewModelJob) {
                scriptBuilder.runAndAwait(this@RrssWebViewViewModel) { onTimeout() }
            }
        } else {
            when (target) {
                is WebNavigator.NavigationTarget.OpenUrlByBrowser -> {
                    resetLoadingState()
                    openInBrowser(target.uri)
                }

                is WebNavigator.NavigationTarget.FileDownload -> {
                    resetLoadingState()
                    downloadFile(target.uri)
                }

                is WebNavigator.NavigationTarget.EbookInitialView -> {
                    resetLoadingState()
                    navigateToCamera()
                }

                is WebNavigator.NavigationTarget.AutomataTop -> {
                    resetLoadingState()
                    navigateToMain()
                }

                else -> {}
            }
        }
    }

    /**
     * The built agent is only posted; the fragment has to observe userAgentEvent to apply it.
     */
    fun setDefaultUserAgent(defaultUserAgent: String) {
        _userAgentEvent.postValue(userAgentProvider.buildUserAgent(defaultUserAgent))
    }

    /**
     * An exact string match, so a trailing slash, query or fragment makes it false.
     */
    fun isHomeUrl(url: String) = (url == urlResolver.initialUrl.toString())

    fun isLogoutUrl(url: String) = (url == urlResolver.logoutUrl.toString())

    /**
     * A given URL wins over the saved initial state. The analytics event is logged only when the
     * saved state was used.
     */
    fun loadInitialUrl(url: String?) {
        loadUrl(
            url ?: urlResolver.resolveInitialState(initialState),
            false
        )
        if (url == null) {
            analyticsService.logEvent("楽楽精算表示（WebView）")
        }
    }

    /**
     * The cookie is set before loadUrl so that the index page request carries it. Accepting
     * cookies is switched on first for the same reason.
     */
    fun setNorikaeCookieAndLoad(json: String) {
        val indexUrl = urlResolver.draralorIndexUrl.toString()
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Example cookie: access-type=norikae-biz- plus 12 random letters or digits, with max-age
        // 10800 seconds (three hours), on path "/".
        cookieManager.setCookie(
            indexUrl,
            buildCookieString(
                "access-type",
                "norikae-biz-${randomAlphanumeric(12)}",
                10800,
                "/"
            )
        )
        // Kept for onRequestFinished, which injects it once a Draralor page has finished loading.
        pendingNorikaeJson = json
        // When offline, loadUrl only reports ERROR, yet the cookie and pendingNorikaeJson stay
        // set.
        loadUrl(indexUrl, false)
    }

    fun navigateToMain() {
        // The session cookie of the mobile URL is cleared before leaving the screen.
        tokenRepository.clearCookies(urlResolver.mobileUrl)
        navigate(R.id.action_rrssWebViewFragment_to_mainActivity, Transition.Target.ToMain)
    }

    /**
     * When offline, the call does nothing, with no error state or event.
     */
    fun resetApp() {
        if (!networkService.isConnected()) {
            return
        }
        navigate(R.id.action_rrssWebViewFragment_reset, Transition.Target.Reset)
    }

    /**
     * When no message can be extracted (null), nothing is posted.
     */
    fun handleRemoteMessage(intent: Intent) {
        remoteMessageService.extractMessage(intent)?.let { message ->
            _scriptEvent.postValue(DialogTypeBase(scriptBuilder.buildScrollToSection(message)))
        }
    }

    /**
     * WebView calls JavascriptInterface methods on a background thread, so these three methods use
     * postValue, never setValue.
     */
    @JavascriptInterface
    fun closeDuplicateViewEvent() {
        _duplicateViewEvent.postValue(DialogTypeBase(Any::class.java))
    }

    @JavascriptInterface
    fun getNorikaeJson(json: String) {
        _norikaeJsonEvent.postValue(DialogTypeBase(json))
    }

    @JavascriptInterface
    fun openNorikaeByAndroid(json: String) {
        _norikaeOpenEvent.postValue(DialogTypeBase(ResultMessage(json, "乗換案内ポップアップ")))
    }

    override fun handleAction(action: Int) {
    }

    companion object

    /**
     * Unlike onRequestFinished, this posts one script with no URL check, so it can be called from
     * any thread.
     */
    fun applyNorikaeJson(json: String) {
        _scriptEvent.postValue(DialogTypeBase(scriptBuilder.buildSetDataToMeisai(json)))
    }

    fun processRemoteMessage(intent: Intent) {
        remoteMessageService.process(intent)
    }

    /**
     * Each attribute ends with ";", the trailing one too. Example: ("a", "b", 60, "/") gives
     * "a=b;max-age=60;Path=/;SameSite=strict;Secure;HttpOnly;". Key and value are not escaped.
     */
    fun buildCookieString(key: String, value: String, maxAge: Int, path: String): String {
        val ret = StringBuilder()
        ret.append(key).append("=").append(value).append(";")
        ret.append("max-age=").append(maxAge).append(";")
        ret.append("Path=").append(path).append(";")
        ret.append("SameSite=strict;")
        ret.append("Secure;")
        ret.append("HttpOnly;")
        return ret.toString()
    }

    fun cancelNotifications() {
        notificationProviderService.cancelAll()
    }

    /**
     * Draws from 62 characters (26 lower case, 26 upper case, 10 digits). A count of 0 gives an
     * empty string, and a negative count makes ints throw IllegalArgumentException.
     */
    fun randomAlphanumeric(count: Int): String {
        val alphanumericChars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        // ints(count, 0, 62) yields count indexes in 0..61, so each index is valid for the
        // character list.
        return ThreadLocalRandom.current()
            .ints(count.toLong(), 0, alphanumericChars.size)
            .asSequence()
            .map { alphanumericChars[it] }
            .joinToString("")
    }

}
