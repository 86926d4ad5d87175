/*
 * Drives the login screen through three input stages (URL, certificate, credentials) and turns the
 * outcome of each network step into LiveData updates, posted action codes or navigation. The saved
 * URL and certificates are restored in init, which picks the first stage and, when a URL exists,
 * starts an SSO availability check. submitLogin validates and saves the URL, then runs either
 * password login or certificate login. Every login path first runs fetchVersionAndCheck, which
 * converts ApiError into AuthException subtypes, and each path maps those subtypes to its own
 * action codes. urlInput and urlConfirmed hold the edited and the accepted URL, and comparing them
 * decides when entered credentials and certificate fields are wiped.
 */
package login

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsService
import app.auth.LoginUrlRepository
import app.base.BaseViewModel
import app.certification.CertificationRepository
import app.cookies.CookieSource
import app.draralor.ServiceConfig
import app.api.AuthApi
import app.login.AuthException
import app.login.AuthException.LoginFailedException
import app.login.AuthException.ForbiddenException
import app.login.AuthException.NetworkFailureException
import app.login.AuthException.SslFailureException
import app.login.AuthException.NotFoundException
import app.login.AuthException.UnknownFailureException
import app.login.AuthException.VersionUpdateRequiredException
import app.login.LoginService
import common.Event
import app.navigation.Transition
import app.network.ApiError
import app.network.ApiError.NetworkError
import app.network.ApiError.NotFoundError
import app.network.ApiError.SslError
import app.notice.NoticeNavigationService
import app.sso.SsoRepository
import push.PushMessageHandler
import timber.log.Timber
import java.security.MessageDigest
import jp.co.dorbedor.rakurakuseisan.R
import jp.co.dorbedor.rakurakuseisan.model.Version
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import kotlinx.coroutines.launch

class LoginViewModel(
    private val urlRepository: LoginUrlRepository,
    private val tokenRepository: CookieSource,
    private val certificationRepository: CertificationRepository,
    private val noticeNavigationService: NoticeNavigationService,
    private val loginService: LoginService,
    private val versionService: AuthApi,
    private val ssoService: SsoRepository,
    private val pushNotificationService: PushMessageHandler,
    private val analyticsService: AnalyticsService
) : BaseViewModel() {

    // LiveData
    private val urlInput = MutableLiveData<String>()
    /**
     * Last URL the user accepted; compared against urlInput to detect an edit since then.
     */
    private val urlConfirmed = MutableLiveData<String>()

    private val userId = MutableLiveData<String>()
    private val password = MutableLiveData<String>()

    /**
     * The three certificate fields mirror the certificate repository's three stored values, which
     * are saved only as a complete set in submitLogin.
     */
    private val certificationOne = MutableLiveData<String>()
    private val certificationTwo = MutableLiveData<String>()
    private val certificationThree = MutableLiveData<String>()

    /**
     * Label for the single submit button, chosen by setScreenState for each stage.
     */
    private val buttonLabel = MutableLiveData<String?>()
    private val inputEnabled = MutableLiveData(true)
    private val actionEnabled = MutableLiveData(true)
    /**
     * Stays unset until a stage is chosen; URL_INPUT and CERT_INPUT force it false, and only
     * refreshAutoLoginAllowed can set it true.
     */
    private val autoLoginAllowed = MutableLiveData<Boolean>()

    private val navigationEvent = MutableLiveData<Event<Any>>()
    private val screenState = MutableLiveData<LoginInputType?>()

    /**
     * The URL goes through setUrl, so input and confirmed start equal and the first handleAction
     * call wipes nothing unless the user edits the URL.
     */
    init {
        val savedUrl = urlRepository.getLoginUrl()
        val cert1 = certificationRepository.certificationOne()
        val cert2 = certificationRepository.certificationTwo()
        val cert3 = certificationRepository.certificationThree()

        // URL復元
        savedUrl?.let { setUrl(it.describe()) }

        // 証明書復元
        cert1?.let { certificationOne.value = it }
        cert2?.let { certificationTwo.value = it }
        cert3?.let { certificationThree.value = it }

        // 状態確定
        if (savedUrl != null) {
            // LOGIN_INPUT leaves autoLoginAllowed untouched, so it stays unset until the launched
            // SSO check finishes.
            setScreenState(LoginInputType.LOGIN_INPUT)
            refreshAutoLoginAllowed()
        } else {
            setScreenState(LoginInputType.URL_INPUT)
        }
    }

    val ScreenState: LiveData<LoginInputType?> get() = screenState
    val CertificationTwo get() = certificationTwo
    val CertificationThree get() = certificationThree
    val UrlInput get() = urlInput
    val Password get() = password
    val UserId get() = userId
    val InputEnabled: LiveData<Boolean> get() = inputEnabled
    val ButtonLabel get() = buttonLabel
    val NavigationEvent: LiveData<Event<Any>> get() = navigationEvent
    val UrlConfirmed get() = urlConfirmed
    val ActionEnabled: LiveData<Boolean> get() = actionEnabled

    /**
     * Null when no URL has been typed or the parser rejects it; otherwise the parsed config's
     * mobileKeyUrl as text.
     */
    val FormattedUrl: String?
        get() {
            val input = urlInput.value ?: return null
            return ServiceConfig.PARSER
                .parse(input)
                ?.mobileKeyUrl
                ?.toString()
        }

    val AutoLoginAllowed: LiveData<Boolean> get() = autoLoginAllowed

    // ===== 画面遷移・リセット =====

    fun resetToUrlInput() {
        setScreenState(LoginInputType.URL_INPUT)
    }

    /**
     * Updates the button label and auto-login flag to match the new stage; entering CERT_INPUT
     * also deletes the stored certificates, while the LiveData fields keep their values.
     */
    private fun setScreenState(type: LoginInputType) {
        screenState.value = type
        when (type) {
            LoginInputType.URL_INPUT -> {
                buttonLabel.value = "確定"
                autoLoginAllowed.value = false
            }
            LoginInputType.CERT_INPUT -> {
                clearCertificationDetails()
                buttonLabel.value = "確定"
                autoLoginAllowed.value = false
            }
            LoginInputType.LOGIN_INPUT -> {
                buttonLabel.value = "ログイン"
            }
        }
    }

    private fun setUrl(url: String) {
        urlInput.value = url
        urlConfirmed.value = url
    }

    private fun setFormEnabled(enabled: Boolean) {
        inputEnabled.value = enabled
        actionEnabled.value = enabled
    }

    /**
     * Picking a new certificate when a name is already shown empties the third field. For example,
     * with name "a" present, a new pick stores the new data and name and sets field three to "". A
     * null name becomes "".
     */
    fun setCertificationFields(certificateBase64: String, certificateName: String?) {
        if (!certificationTwo.value.isNullOrEmpty()) {
            certificationThree.value = ""
        }
        certificationOne.value = certificateBase64
        certificationTwo.value = certificateName ?: ""
    }

    /**
     * Affects only persisted values; the form's certificate LiveData are not touched.
     */
    private fun clearCertificationDetails() {
        certificationRepository.clearOne()
        certificationRepository.clearTwo()
        certificationRepository.clearThree()
    }

    // ===== Callback =====

    override fun handleAction(action: Int) {
        // The comparison must run before urlConfirmed is overwritten; in the reverse order the two
        // values would always match and nothing would ever be cleared.
        if (action == 6) {
            clearCertificationIfUrlChanged()
            urlConfirmed.value = urlInput.value
        }
    }

    /**
     * Sets both URL values, so a URL arriving by link counts as already confirmed and causes no
     * clearing.
     */
    fun onDynamicLinkReceived(dynamicLink: String) {
        ServiceConfig.PARSER.parseDynamicLink(dynamicLink)?.let {
            setUrl(it.describe())
        }
    }

    // ===== URL入力変更時の証明書クリア =====

    private fun clearCertificationIfUrlChanged() {
        // Any difference, including null against a value, empties the credentials and all three
        // certificate fields.
        if (urlInput.value != urlConfirmed.value) {
            userId.value = ""
            password.value = ""
            certificationOne.value = ""
            certificationTwo.value = ""
            certificationThree.value = ""
        }
    }

    // ===== 自動ログイン判定 =====

    fun checkAutoLogin(onHandledCompletion: () -> Unit) = launch {
        try {
            val ssoAvailable = checkSsoAvailable()
            if (!ssoAvailable) {
                postAction(18)
                return@launch
            }
            onHandledCompletion.invoke()
        } catch (e: AuthException) {
            handleLoginError(e)
        }
    }

    /**
     * result stays false when the check throws, and finally publishes it in every case. onSuccess
     * runs whenever the check returns, whether the answer is true or false, and runs before
     * autoLoginAllowed is updated.
     */
    private fun refreshAutoLoginAllowed(onSuccess: () -> Unit = {}) = launch {
        var result = false
        try {
            result = checkSsoAvailable()
            onSuccess.invoke()
        } catch (e: AuthException) {
            handleLoginError(e)
        } finally {
            autoLoginAllowed.value = result
        }
    }

    /**
     * False without a saved URL or when that URL has SSO off; the usage-status request is made
     * only otherwise.
     */
    private suspend fun checkSsoAvailable(): Boolean {
        return urlRepository.getLoginUrl()
            ?.takeIf { !it.isSsoOff }
            ?.let { ssoService.fetchUsageStatus() }
            ?: false
    }

    // ===== 次へ / ログインボタン =====

    fun submitLogin() {
        // Checks run in a fixed order: an empty URL posts 8, an unparsable URL posts 9, then
        // invalid credentials on the login stage post 10.
        val urlText = urlInput.value
        if (urlText.isNullOrEmpty()) {
            postAction(8)
            return
        }

        val parsedUrl = ServiceConfig.PARSER.parse(urlText)
        val cert1 = certificationOne.value
        val cert2 = certificationTwo.value
        val cert3 = certificationThree.value
        val id = userId.value
        val pw = password.value

        if (!isValidUrl(parsedUrl)) {
            postAction(9)
            return
        }

        // URL保存
        urlRepository.setLoginUrl(parsedUrl)

        // 証明書保存
        if (!cert1.isNullOrEmpty() && !cert2.isNullOrEmpty() && !cert3.isNullOrEmpty()) {
            certificationRepository.saveOne(cert1)
            certificationRepository.saveTwo(cert2)
            certificationRepository.saveThree(cert3)
        }

        // ログイン or 証明書入力
        val currentScreenState = screenState.value
        if (currentScreenState == LoginInputType.LOGIN_INPUT) {
            if (!isValidCredentials(id, pw)) {
                postAction(10)
                return
            }
            // The non-null assertions hold because isValidCredentials just rejected null or empty
            // values.
            launchLogin(id!!, pw!!)
        } else {
            // A null screen state, URL_INPUT and CERT_INPUT all lead to certificate login; only
            // URL_INPUT clears the stored certificates first.
            if (currentScreenState == LoginInputType.URL_INPUT) {
                clearCertificationDetails()
            }
            launchCertificationLogin()
        }
    }

    /** The URL matched the pattern, i.e. parse gave a value. */
    @OptIn(ExperimentalContracts::class)
    private fun isValidUrl(url: ServiceConfig?): Boolean {
        // The contract lets the compiler treat parsedUrl as non-null after a true result, which
        // setLoginUrl depends on.
        contract { returns(true) implies (url != null) }
        return url != null
    }

    private fun isValidCredentials(id: String?, pw: String?): Boolean =
        !id.isNullOrEmpty() && !pw.isNullOrEmpty()

    // ===== 通常ログイン =====

    private fun launchLogin(id: String, pw: String) = launch {
        setFormEnabled(false)
        try {
            fetchVersionAndCheck()
            loginService.login(id, pw)
            logLoginEvent("ログイン")
            navigateAfterLogin()
        } catch (e: AuthException) {
            Timber.d(e, "LoginException handled")
            when (e) {
                is NotFoundException -> postAction(9)
                is SslFailureException -> {
                    // fetchVersionAndCheck may already have switched to CERT_INPUT; switching
                    // again clears the stored certificates once more and posts 7.
                    setScreenState(LoginInputType.CERT_INPUT)
                    postAction(7)
                }
                is LoginFailedException -> postAction(2)
                is VersionUpdateRequiredException -> {
                    navigationEvent.value = Event(Any::class.java)
                }
                is NetworkFailureException -> postAction(1)
                else -> postAction(11)
            }
        } finally {
            // Re-enables the form after success, a handled error or an unhandled exception.
            setFormEnabled(true)
        }
    }

    // ===== 証明書ログイン =====

    private fun launchCertificationLogin() = launch {
        setFormEnabled(false)
        // Read before fetchVersionAndCheck, which switches screenState to CERT_INPUT on an SSL
        // failure. Status 6 means the failure came from the URL input screen and 7 means any other
        // screen.
        val current = screenState.value
        try {
            // On success the stage changes only inside the refresh callback, which runs in its own
            // coroutine, so finally can re-enable the form before that refresh finishes.
            fetchVersionAndCheck()
            refreshAutoLoginAllowed {
                setScreenState(LoginInputType.LOGIN_INPUT)
                clearCertificationIfUrlChanged()
                urlConfirmed.value = urlInput.value
            }
        } catch (e: AuthException) {
            Timber.d(e, "LoginException handled")
            var statusCode = 0

            if (e is SslFailureException) {
                // For example, an SSL failure raised while the URL screen was showing gives 6,
                // even though screenState already reads CERT_INPUT by this point.
                statusCode = if (current == LoginInputType.URL_INPUT) 6 else 7
                setScreenState(LoginInputType.CERT_INPUT)
            }

            // LoginFailedException and ForbiddenException reach else and post 11 here, unlike in
            // launchSsoLogin.
            when (e) {
                is VersionUpdateRequiredException -> {
                    navigationEvent.value = Event(Any::class.java)
                }
                is NotFoundException -> postAction(9)
                is NetworkFailureException -> postAction(1)
                is SslFailureException -> postAction(statusCode)
                else -> postAction(11)
            }
        } finally {
            setFormEnabled(true)
        }
    }

    // ===== SSOログイン =====

    fun launchSsoLogin(key: String) = launch {
        try {
            fetchVersionAndCheck()
            ssoService.ssoLogin(key)
            logLoginEvent("SSOログイン成功")
            navigateAfterLogin()
        } catch (e: LoginFailedException) {
            postAction(17)
        } catch (e: ForbiddenException) {
            postAction(18)
        } catch (e: NetworkFailureException) {
            postAction(1)
        } catch (e: VersionUpdateRequiredException) {
            navigationEvent.value = Event(Any::class.java)
        } catch (e: NotFoundException) {
            postAction(9)
        } catch (e: SslFailureException) {
            setScreenState(LoginInputType.CERT_INPUT)
            postAction(7)
        } catch (e: UnknownFailureException) {
            postAction(11)
        }
    }

    // ===== その他API =====

    private suspend fun fetchVersionAndCheck() {
        // Catch clauses are tried in order, so the three specific errors are matched before the
        // general ApiError clause takes the rest.
        val serverVersion: Version = try {
            versionService.fetchRequiredVersion()
        } catch (e: NetworkError) {
            throw NetworkFailureException(e)
        } catch (e: SslError) {
            // The switch to CERT_INPUT happens here, before the exception reaches any caller,
            // which is why callers read the stage beforehand.
            setScreenState(LoginInputType.CERT_INPUT)
            throw SslFailureException(e)
        } catch (e: NotFoundError) {
            throw NotFoundException()
        } catch (e: ApiError) {
            throw UnknownFailureException()
        }
        // A negative comparison of the local version against the server's required version blocks
        // login; an equal version passes.
        if (versionService.getVersion().compareVersion(serverVersion) < 0) {
            throw VersionUpdateRequiredException()
        }
    }

    private fun navigateAfterLogin() {
        if (noticeNavigationService.shouldShowNotice()) {
            navigate(R.id.action_loginFragment_to_noticeFragment, Transition.Style.Default)
        } else {
            // The push token is requested only on the direct path to the web view, not when the
            // notice screen is shown first.
            pushNotificationService.fetchToken()
            navigate(R.id.action_loginFragment_to_rrssWebViewFragment, Transition.Style.Default)
        }
    }

    /**
     * Handles errors from the SSO checks. NotFound sends the user back to URL input with action 1,
     * where the login paths post 9; unrecognised errors also return to URL input.
     */
    private fun handleLoginError(error: AuthException) {
        when (error) {
            is NotFoundException -> {
                setScreenState(LoginInputType.URL_INPUT)
                postAction(1)
            }
            is SslFailureException -> {
                // The stage is read before setScreenState changes it; otherwise every SSL failure
                // here would report 7.
                val statusCode = if (screenState.value == LoginInputType.URL_INPUT) 6 else 7
                setScreenState(LoginInputType.CERT_INPUT)
                postAction(statusCode)
            }
            is NetworkFailureException -> postAction(1)
            else -> {
                setScreenState(LoginInputType.URL_INPUT)
                postAction(11)
            }
        }
    }

    fun onLoginError() {
        postAction(19)
    }

    // ===== Analyticsログ =====

    private fun logLoginEvent(title: String) {
        // The assertion relies on a saved URL, which submitLogin stores before any password login
        // and which must already exist for SSO login.
        val serviceUrls = urlRepository.getLoginUrl()!!
        val cookie = tokenRepository.getSessionCookie(serviceUrls.baseUrl)
        // A missing cookie is hashed as an empty string, so the token parameter is always present.
        val tokenValue = cookie?.token ?: ""
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(tokenValue.toByteArray(Charsets.UTF_8))
        // Each byte becomes two lowercase hex digits, with negative bytes formatted unsigned (-1
        // gives "ff"), so the 32-byte digest yields 64 characters.
        val sha256 = hash.joinToString("") { "%02x".format(it) }
        val params = Bundle().apply {
            putString("host", serviceUrls.host)
            putString("schema", serviceUrls.identifier)
            putString("token", sha256)
        }
        logEvent(title, params)
    }

    fun logEvent(eventName: String, bundle: Bundle? = null) {
        // Forwards unchanged to the analytics service; bundle may be null when the event has no
        // parameters.
        analyticsService.logEvent(eventName, bundle)
    }
}
