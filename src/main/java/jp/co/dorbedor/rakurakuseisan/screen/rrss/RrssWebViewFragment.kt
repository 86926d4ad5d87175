/*
 * Hosts a WebView that only forwards page events and link clicks to RrssWebViewViewModel. The view
 * model answers through LiveData events that set the user agent, load URLs, run scripts, open
 * other apps or start SubActivity. setUpWebView runs in onCreateView, so by the time onViewCreated
 * asks for the first page, the view model already holds the default user agent and is the page's
 * Android object. New windows and the transit search open SubActivity through subActivityLauncher,
 * whose returned route is fed to applyNorikaeJson; inside SubActivity the route goes to
 * SubViewModel instead. Client certificate requests are answered from the certificate the view
 * model keeps.
 */
package jp.co.dorbedor.rakurakuseisan.screen.rrss

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsService
import app.android.LiveDataObserveKt
import app.base.BaseFragment
import app.binding.RrssWebviewBinding
import app.download.DownloadedFile
import app.network.NetworkClient
import app.rrss.webview.ResultMessage
import app.rrss.webview.RrssWebViewViewModel
import core.ui.StatusBarHelper
import java.security.PrivateKey
import java.security.cert.X509Certificate
import javax.inject.Inject
import jp.co.dorbedor.rakurakuseisan.R
import jp.co.dorbedor.rakurakuseisan.screen.SubActivity
import state.CameraStateModel
import timber.log.Timber
import viewmodel.SubViewModel

/**
 * 会社の経費システムのページを表示する WebView 画面
 *
 * In SubActivity it shows the page its arguments name: a URL (EXTRA_URL) or the transit search
 * (EXTRA_JSON), and hands the route chosen there back as SubActivity's result.
 */
class RrssWebViewFragment : BaseFragment<RrssWebViewViewModel>() {

    /**
     * Keys for this fragment's arguments, for the extras of the SubActivity intent and for its
     * result.
     */
    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_JSON = "extra_json"
        const val EXTRA_SCREEN_NAME = "extra_screen_name"
    }

    /**
     * Read first in onResume; the lateinit property throws if the graph has not set it by then.
     */
    @Inject
    lateinit var analyticsService: AnalyticsService

    override val viewModel: RrssWebViewViewModel by viewModels()

    override val destinationId = R.id.rrssWebViewFragment

    // shared view model
    private val sharedViewModel: CameraStateModel by activityViewModels()

    // SubActivity's; only used when this screen is shown there
    private val subViewModel: SubViewModel by activityViewModels()

    /**
     * Set only between onCreateView and onDestroyView; observers go through binding?., so an event
     * that arrives without a view is dropped.
     */
    private var binding: RrssWebviewBinding? = null

    // The route chosen in the transit search comes back as SubActivity's result and goes to the page.
    private val subActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.getStringExtra(EXTRA_JSON)?.let { viewModel.applyNorikaeJson(it) }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = RrssWebviewBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(sharedViewModel)
        binding.setWebClient(ObservableBoolean(true))
        binding.setUiState(viewModel)
        setUpWebView(binding.webView)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With EXTRA_JSON present, the JSON goes to setNorikaeCookieAndLoad and EXTRA_URL is never
        // read. Otherwise the URL argument, null when absent, goes to loadInitialUrl.
        val json = arguments?.getString(EXTRA_JSON)
        if (json != null) {
            viewModel.setNorikaeCookieAndLoad(json)
        } else {
            viewModel.loadInitialUrl(arguments?.getString(EXTRA_URL))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.userAgentEvent.observe(viewLifecycleOwner) {
            binding?.webView?.settings?.userAgentString = it
        }
        LiveDataObserveKt.observeNonNull(viewModel.pageUrlEvent, viewLifecycleOwner) {
            binding?.webView?.loadUrl(it as String)
        }
        LiveDataObserveKt.observeNonNull(viewModel.scriptEvent, viewLifecycleOwner) {
            binding?.webView?.evaluateJavascript(it as String, null)
        }
        LiveDataObserveKt.observeNonNull(viewModel.browserUriEvent, viewLifecycleOwner) {
            // Opens the link in another app; with none installed, startViewer only logs the
            // failure.
            startViewer(Intent(Intent.ACTION_VIEW, it as Uri))
        }
        LiveDataObserveKt.observeNonNull(viewModel.downloadEvents, viewLifecycleOwner) {
            val file = it as DownloadedFile
            // The read grant lets the receiving app open file.uri, with file.type as its MIME
            // type.
            startViewer(
                Intent(Intent.ACTION_VIEW)
                    .setDataAndType(file.uri, file.type)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        }
        LiveDataObserveKt.observeNonNull(viewModel.subWindowEvent, viewLifecycleOwner) {
            // A page's new window opens SubActivity with its URL under EXTRA_URL, while the
            // transit search below uses EXTRA_JSON. The fragment shown there takes the matching
            // branch in onViewCreated.
            startSubActivity(EXTRA_URL, it as ResultMessage)
        }
        LiveDataObserveKt.observeNonNull(viewModel.norikaeOpenEvent, viewLifecycleOwner) {
            startSubActivity(EXTRA_JSON, it as ResultMessage)
        }
        LiveDataObserveKt.observeNonNull(viewModel.norikaeJsonEvent, viewLifecycleOwner) {
            // Hands the route to the activity-scoped SubViewModel rather than to this fragment's
            // own view model.
            subViewModel.setResultJson(it as String)
        }
        LiveDataObserveKt.observeNonNull(viewModel.duplicateViewEvent, viewLifecycleOwner) {
            getNavController()?.popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from SubActivity or another app counts as a new
        // view.
        analyticsService.logScreenView("WebView画面")
        StatusBarHelper.applyWindowInsets(requireActivity())
        viewModel.cancelNotifications()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A page's new window opens in SubActivity (see onCreateWindow).
        webView.settings.setSupportMultipleWindows(true)
        // With multiple windows supported and automatic opening allowed, a window.open in the page
        // reaches onCreateWindow instead of loading in this view.
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // Exposes the view model to every page loaded here as the script object Android; only its
        // methods annotated @JavascriptInterface are callable.
        webView.addJavascriptInterface(viewModel, "Android")
        // Captures the WebView's built-in user agent before userAgentEvent can replace it.
        viewModel.setDefaultUserAgent(webView.settings.userAgentString)
        webView.webViewClient = object : WebViewClient() {
            // Every link goes through the view model, which loads it here or sends it elsewhere.
            // POST requests never come here; they only pass onPageStarted.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // false marks a link from this view, while the new-window client passes true;
                // returning true keeps the WebView from loading the URL itself.
                viewModel.loadUrl(request.url.toString(), false)
                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                viewModel.onRequestStarted(url)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                // The block runs only if onRequestFinished calls it. The home check comes first,
                // so a URL that matches both home and logout is treated as home.
                viewModel.onRequestFinished(url) {
                    if (url != null && viewModel.isHomeUrl(url)) {
                        // A push message that opened the app scrolls the top page to its section.
                        viewModel.handleRemoteMessage(requireActivity().intent)
                        viewModel.processRemoteMessage(requireActivity().intent)
                    } else if (url != null && viewModel.isLogoutUrl(url)) {
                        // Logged out: back to the start.
                        viewModel.resetApp()
                    }
                }
            }

            override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
                proceedWithCertification(request)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                // The new window's first request names the page; it is shown in SubActivity.
                val window = WebView(view.context)
                window.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                        // true marks a new-window URL; the helper view is destroyed at once, and
                        // returning true stops it from loading anything.
                        viewModel.loadUrl(request.url.toString(), true)
                        view.destroy()
                        return true
                    }
                }
                (resultMsg.obj as WebView.WebViewTransport).webView = window
                resultMsg.sendToTarget()
                return true
            }
        }
    }

    /**
     * 保存済みのクライアント証明書 (PKCS#12) を提示する。無ければ、読めなければ証明書なしで進む
     */
    private fun proceedWithCertification(request: ClientCertRequest) {
        val certification = viewModel.certificationId
        if (certification.isEmpty()) {
            request.ignore()
            return
        }
        try {
            val password = viewModel.certificationKey.toCharArray()
            // Any failure from here on, whether loading the store or the casts, ends in the catch
            // and ignore().
            val keyStore = NetworkClient.loadKeyStore(certification, password)
            // Takes the first alias that holds a key; with none, first throws
            // NoSuchElementException, which the catch turns into ignore().
            val alias = keyStore.aliases().toList().first { keyStore.isKeyEntry(it) }
            val chain = keyStore.getCertificateChain(alias).map { it as X509Certificate }.toTypedArray()
            request.proceed(keyStore.getKey(alias, password) as PrivateKey, chain)
        } catch (e: Exception) {
            Timber.e(e)
            request.ignore()
        }
    }

    private fun startSubActivity(key: String, message: ResultMessage) {
        subActivityLauncher.launch(
            Intent(requireContext(), SubActivity::class.java)
                .putExtra(key, message.value)
                .putExtra(EXTRA_SCREEN_NAME, message.screenName)
        )
    }

    private fun startViewer(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }
}
