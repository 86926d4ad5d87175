/*
 * Drives the camera screen by moving one CameraState held in state, from which the flag LiveData
 * are mapped, and by emitting each change as a one-shot event. A capture goes through
 * startReceiptOcr, which marks the send as executing, uploads the image and stores either the OCR
 * result or a dialog state. sendReceiptWithDelay then fetches settings and the required version
 * and navigates with the result. Failures post numeric action codes that handleAction routes to
 * the web view, to clearing cookies, or back to ReadyState.
 */
package jp.co.dorbedor.rakurakuseisan.screen.camera

import app.analytics.AnalyticsService

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import app.base.BaseViewModel

import common.Event
import app.navigation.Transition

import app.camera.sizes.SizeStrings

import app.android.TokenStoreKt.requireToken
import app.android.UrlStoreKt.requireUrl

import galvotia.GalvoTia

import jp.co.dorbedor.rakurakuseisan.R
import jp.co.dorbedor.rakurakuseisan.api.response.EbookInputPeriodKbnResponse
import jp.co.dorbedor.rakurakuseisan.api.response.ReceiptOcrResponse
import jp.co.dorbedor.rakurakuseisan.model.ReceiptImage
import jp.co.dorbedor.rakurakuseisan.model.Version
import jp.co.dorbedor.rakurakuseisan.screen.camera.CameraState.CompleteSendOcrState
import jp.co.dorbedor.rakurakuseisan.screen.camera.CameraState.ExecutingSendOcrState
import jp.co.dorbedor.rakurakuseisan.screen.camera.CameraState.IdleState
import jp.co.dorbedor.rakurakuseisan.screen.camera.CameraState.LoadingState
import jp.co.dorbedor.rakurakuseisan.screen.camera.CameraState.ReadyState

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope

import app.receipt.ReceiptUploadException.ReceiptUploadNetworkException
import app.receipt.ReceiptUploadException.ReceiptUploadUnauthorizedException
import app.receipt.ReceiptUploadException.ReceiptUploadFailedException
import app.receipt.ReceiptRemoteGateway
import app.receipt.ReceiptValidationException.ReceiptNetworkException
import app.receipt.ReceiptValidationException.ReceiptUnauthorizedException

import app.cookies.CookieSource

import app.auth.LoginUrlRepository

import app.api.AuthApi

class CameraViewModel(
    private val urlRepository: LoginUrlRepository,
    private val tokenRepository: CookieSource,
    private val imageRepository: GalvoTia,
    private val receiptService: ReceiptRemoteGateway,
    private val versionService: AuthApi,
    private val analyticsService: AnalyticsService
) : BaseViewModel() {

    /**
     * It starts with no value, so currentState throws IllegalArgumentException until one of the
     * setters has run.
     */
    private var state = MutableLiveData<CameraState>()

    private val _events = MutableLiveData<Event<CameraState>>()

    val events: LiveData<Event<CameraState>>
        get() = _events

    /**
     * Every view flag is derived from state, so one state change updates all five;
     * ExecutingSendOcrState, for example, yields dialog and sending true, loading and ready false.
     */
    val dialogLive: LiveData<Boolean> = state.map { it.dialogVisible }
    val loadingLive: LiveData<Boolean> = state.map { it.loading }
    val readyLive: LiveData<Boolean> = state.map { it.ready }
    val sendingLive: LiveData<Boolean> = state.map { it.sending }
    val imageLive: LiveData<ReceiptImage?> = state.map { it.receiptImage }

    private val currentState: CameraState
        get() = requireNotNull(state.value)

    /**
     * 画像の送信とOCR
     */
    fun startReceiptOcr(image: ReceiptImage) =
        launch {
            delay(200)
            // This switch must come before recognizeReceipt, because both its success and failure
            // paths call transitions that accept only a receipt state.
            setState(ExecutingSendOcrState(image))
            recognizeReceipt(image)
        }

    private fun clearTokenAndNavigateToMain() {
        // Cookies are cleared for the same base URL that recognizeReceipt and
        // sendReceiptAndNavigate pass to requireToken.
        val url = requireUrl(urlRepository)
        tokenRepository.clearCookies(url.baseUrl)
        navigate(R.id.action_cameraFragment_to_mainActivity, Transition.Animation.Default)
    }

    // 領収書ＯＣＲ解析
    private suspend fun recognizeReceipt(image: ReceiptImage) {
        // URL and token are fetched outside the try, so anything they throw is not turned into an
        // action code here.
        val url = requireUrl(urlRepository)
        val token = requireToken(tokenRepository, url.baseUrl)
        try {
            // The network and unauthorized failures post codes 1 and 3 and show the dialog, while
            // a failed upload still completes, with an empty OCR response.
            val response = receiptService.uploadReceiptImage(token, image)
            val bundle = Bundle().apply {
                putString("host", url.host)
                putString("schema", url.identifier)
            }
            analyticsService.logEvent("OCR解析", bundle)
            // completeSendOcr needs the state still to be ExecutingSendOcrState; if another setter
            // replaced it during the upload, it throws IllegalStateException.
            setState(currentState.completeSendOcr(response))
        } catch (e: ReceiptUploadNetworkException) {
            postAction(1)
            setState(currentState.toDialogState())
        } catch (e: ReceiptUploadUnauthorizedException) {
            // Code 3 is the one handleAction answers by clearing cookies and going to the main
            // activity.
            postAction(3)
            setState(currentState.toDialogState())
        } catch (e: ReceiptUploadFailedException) {
            // ＯＣＲ解析失敗時は empty response を送信
            val response = ReceiptOcrResponse.createEmpty()
            setState(currentState.completeSendOcr(response))
        }
    }

    /**
     * 設定を取得し領収書登録画面へ遷移する
     */
    private suspend fun sendReceiptAndNavigate() {
        val url = requireUrl(urlRepository)
        val token = requireToken(tokenRepository, url.baseUrl)
        var ebookInputPeriodKbnResponse = EbookInputPeriodKbnResponse(true)
        var version = Version("")
        // Both fetches run in order inside coroutineScope, which suspends without blocking the
        // calling thread, and fetchVersion starts only after fetchSettings returns. The two
        // specific catches must stay above the Exception catch, which turns every other failure
        // into action 5; a cancellation is passed on.
        try {
            coroutineScope {
                ebookInputPeriodKbnResponse = receiptService.checkReceiptStatus(token)
                version = versionService.fetchRequiredVersion()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ReceiptUnauthorizedException) {
            postAction(3)
            setState(currentState.toDialogState())
            return
        } catch (e: ReceiptNetworkException) {
            postAction(1)
            setState(currentState.toDialogState())
            return
        } catch (e: Exception) {
            postAction(5)
            setState(currentState.toDialogState())
            return
        }
        // Navigation needs CompleteSendOcrState, since the saved image and OCR response both come
        // from it; any other state throws IllegalStateException.
        currentState.let {
            when (it) {
                is CompleteSendOcrState -> {
                    // The image goes to imageRepository, while the OCR response and the settings
                    // travel in the bundle under the two fully qualified keys.
                    imageRepository.save(it.receiptImage)
                    val data = bundleOf(
                        "jp.co.dorbedor.rakurakuseisan.screen.receipt.RECEIPT_RESPONSE" to it.receiptOcrResponse,
                        "jp.co.dorbedor.rakurakuseisan.screen.receipt.EBOOK_INPUT_PERIOD_KBN_RESPONSE" to ebookInputPeriodKbnResponse
                    )
                    navigate(
                        R.id.action_cameraFragment_to_sendReceiptFragment,
                        Transition.Animation.Slide,
                        data
                    )
                }
                else -> error("call navigateToReceiptRegister() with invalid state.")
            }
        }
    }

    /**
     * ＷｅｂＶｉｅｗ画面へ遷移
     */
    private fun navigateToRrssWebView() {
        navigate(R.id.action_cameraFragment_to_rrssWebViewFragment, Transition.Animation.Default)
    }

    fun setLoadingState() {
        setState(LoadingState)
    }

    fun setReadyState() {
        setState(ReadyState)
    }

    fun setIdleState() {
        setState(IdleState)
    }

    /**
     * Any unlisted code, such as 1 or 5 from the failure paths, returns the screen to ReadyState.
     */
    override fun handleAction(action: Int) {
        when (action) {
            // プレビューサイズ不正・電池残量の通知
            24,
            15,
            16 -> {
                navigateToRrssWebView()
            }
            3 -> {
                clearTokenAndNavigateToMain()
            }
            else -> setState(ReadyState)
        }
    }

    /**
     * 必要に応じて待機してから領収書登録画面へ遷移する
     */
    fun sendReceiptWithDelay(withDelay: Boolean) =
        launch {
            // true adds a one-second wait before the settings are fetched; false goes straight on.
            when (withDelay) {
                true -> delay(1000)
                false -> Unit
            }
            sendReceiptAndNavigate()
        }

    /**
     * プレビューのサイズ情報取得ログ送信
     */
    private fun logPreviewSizes(event: SizeStrings) {
        // Unlike the other paths, a missing login URL makes this return without calling
        // requireUrl, so no log is sent.
        val url = urlRepository.getLoginUrl() ?: return
        val bundle = Bundle().apply {
            putString("host", url.host)
            putString("schema", url.identifier)
            putString("picture_sizes", event.pictureSizes)
            putString("preview_sizes", event.previewSizes)
        }
        analyticsService.logEvent("不正プレビューサイズ", bundle)
    }

    private fun setState(newState: CameraState) {
        // Repeated states are dropped: setting ReadyState twice, or two ExecutingSendOcrState
        // values with the same image, updates state and emits an event only once.
        if (state.value != newState) {
            state.value = newState
            // The event is set after state, so a listener reacting to it already sees the new
            // currentState.
            _events.value = Event(newState)
        }
    }

    fun onBatteryLevelRead(batteryPercent: Float?) {
        // A null reading is handled as a charged battery: only a value of 10.0 or less posts 16,
        // and everything else posts 15.
        if (batteryPercent != null && batteryPercent <= 10.0) {
            postAction(16)
        } else {
            postAction(15)
        }
    }

    /**
     * onPreviewSizeReceived()
     *   カメラプレビューでサイズ情報の不正が受信されたときの処理。
     * @param event   不正サイズ情報
     */
    fun onPreviewSizeReceived(event: SizeStrings) {
        // Logging runs before code 24 is posted, which handleAction sends to the web view.
        logPreviewSizes(event)
        postAction(24)
    }
}
