/*
 * Tests CameraViewModel without its fragment by giving it in-memory collaborators: a Receipts
 * gateway whose reading and setting calls throw chosen errors, a GalvoTia that keeps what is saved
 * in the test's field, fixed version answers and silent analytics. shoot runs the reading, then
 * the setting only if no dialog was asked for, moving the paused main looper's clock between
 * steps. The tests then read the dialog number or the navigation from the view model's LiveData
 * events.
 */
package jp.co.dorbedor.rakurakuseisan.screen.camera

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import app.analytics.AnalyticsService
import app.api.AuthApi
import app.auth.LoginUrlStore
import app.base.BaseViewModel
import app.cookies.WebKitCookieJar
import app.draralor.AccessToken
import app.receipt.ReceiptRemoteGateway
import app.receipt.ReceiptUploadException.ReceiptUploadNetworkException
import app.receipt.ReceiptUploadException.ReceiptUploadFailedException
import app.receipt.ReceiptValidationException.ReceiptNetworkException
import app.receipt.ReceiptValidationException.ReceiptUnauthorizedException
import galvotia.GalvoTia
import host.AppHost
import java.time.Duration
import jp.co.dorbedor.rakurakuseisan.R
import jp.co.dorbedor.rakurakuseisan.api.request.ReceiptRequest
import jp.co.dorbedor.rakurakuseisan.api.response.EbookInputPeriodKbnResponse
import jp.co.dorbedor.rakurakuseisan.api.response.ReceiptOcrResponse
import jp.co.dorbedor.rakurakuseisan.model.ReceiptImage
import jp.co.dorbedor.rakurakuseisan.model.Version
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** How the camera screen answers the reading's and the setting's failures. */
@RunWith(RobolectricTestRunner::class)
class CameraViewModelTest {
    /**
     * A 4 by 4 bitmap; the same instance is compared with what the store saved.
     */
    private val image = ReceiptImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 4 to 4, "20240305120000.jpeg")
    /**
     * Written by the store built in shoot and shared across shoot calls within a test, so load
     * returns the last value saved; load throws while it is still null.
     */
    private var saved: Any? = null

    /** The expense server's receipt part: each call fails with the given error, if any; the setting comes after [wait] ms. */
    private class Receipts(val reading: Exception? = null, val setting: Exception? = null, val wait: Long = 0) : ReceiptRemoteGateway {
        override suspend fun sendReceipt(auth: AccessToken, request: ReceiptRequest) = error("not used")
        override suspend fun uploadReceipt(auth: AccessToken, image: ReceiptImage, request: ReceiptRequest) = error("not used")
        override suspend fun checkReceiptStatus(auth: AccessToken): EbookInputPeriodKbnResponse {
            // delay suspends on the caller's dispatcher; under the paused looper it ends only once
            // the clock has moved past wait, which settingIsAwaitedWhileTheScreenRuns relies on.
            delay(wait)
            return setting?.let { throw it } ?: EbookInputPeriodKbnResponse(false)
        }
        /**
         * Without an error the reading succeeds with a supplier name and an amount.
         */
        override suspend fun uploadReceiptImage(auth: AccessToken, image: ReceiptImage) =
            reading?.let { throw it } ?: ReceiptOcrResponse(supplierName = "店", kingaku = "1100")
    }

    @Before
    fun setUp() = AppHost.storeSignIn()

    /** The screen's view model with [receipts]; the picture is taken, read, and (if read) sent on. */
    private fun shoot(receipts: Receipts): CameraViewModel {
        val store = object : GalvoTia {
            override fun save(data: Any) { saved = data }
            override fun clear() {}
            override fun load() = saved!!
        }
        val auth = object : AuthApi {
            override suspend fun fetchRequiredVersion() = Version("1.15.0")
            override fun getVersion() = Version("1.15.0")
            override suspend fun fetchUserInfo() = error("not used")
        }
        val analytics = object : AnalyticsService {
            override fun logEvent(name: String, params: Bundle?) {}
            override fun logScreenView(screenName: String) {}
        }
        val viewModel = CameraViewModel(LoginUrlStore(AppHost.preferences), WebKitCookieJar(), store, receipts, auth, analytics)
        viewModel.setReadyState()
        viewModel.startReceiptOcr(image)
        // 300 ms of clock let the reading's coroutine finish. A dialog request from it ends the
        // run; otherwise sendReceiptWithDelay(false) goes on to the setting, and another 300 ms
        // pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        if (viewModel.actionRequests.value == null) viewModel.sendReceiptWithDelay(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return viewModel
    }

    /**
     * The dialog type number carried by the event, or null when no request has been posted.
     */
    private fun dialog(viewModel: CameraViewModel) = viewModel.actionRequests.value?.getValue()

    @Test
    fun readingErrors() {
        val cause = RuntimeException()
        // A network failure in the reading shows type 1.
        assertEquals(1, dialog(shoot(Receipts(reading = ReceiptUploadNetworkException(cause)))))

        // a write error carries on with an empty reading to the receipt form
        val navigation = shoot(Receipts(reading = ReceiptUploadFailedException(cause))).navigationRequests.value!!.getValue() as BaseViewModel.Navigation
        assertEquals(R.id.action_cameraFragment_to_sendReceiptFragment, navigation.actionId)
        assertEquals(ReceiptOcrResponse(), navigation.args!!.get("jp.co.dorbedor.rakurakuseisan.screen.receipt.RECEIPT_RESPONSE"))
        // The store holds the very image the reading was given.
        assertEquals(image, saved)
    }

    @Test
    fun settingErrors() {
        val cause = RuntimeException()
        // An unauthorized setting shows 3, the dialog CameraTest expects for an ended session; a
        // network failure shows 1, as one in the reading does.
        assertEquals(3, dialog(shoot(Receipts(setting = ReceiptUnauthorizedException(cause)))))
        assertEquals(1, dialog(shoot(Receipts(setting = ReceiptNetworkException(cause)))))
    }

    @Test
    fun settingIsAwaitedWhileTheScreenRuns() {
        // At most 600 ms of clock pass in shoot, under the 1000 ms the setting waits, so no
        // navigation yet; one more second takes it past either way.
        val viewModel = shoot(Receipts(wait = 1000))
        assertNull(viewModel.navigationRequests.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNotNull(viewModel.navigationRequests.value)
    }
}
