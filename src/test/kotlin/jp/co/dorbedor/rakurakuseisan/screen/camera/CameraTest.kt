/*
 * Drives the camera screen end to end against a local ExpenseServer. Each test launches through
 * the splash with the notice agreed, follows the web view's e-book link to the camera, and hands
 * the screen what Android would: permission results, the preview surface and taps. ShadowCamera's
 * camera info and parameters, set by backCamera, make up the device camera, so backCamera must
 * come before openCamera. Message dialogs are told apart by number through closeDialog. The
 * server's state in each test, such as the session token or a stopped server, picks which failure
 * path runs.
 */
package jp.co.dorbedor.rakurakuseisan.screen.camera

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import android.provider.Settings
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.confirm.MessageDialogsKt
import app.cookies.WebKitCookieJar
import app.draralor.ServiceConfig
import app.notice.NoticeRepository
import expense.ExpenseServer
import host.AppHost
import host.PictureCamera
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import jp.co.dorbedor.rakurakuseisan.R
import jp.co.dorbedor.rakurakuseisan.api.response.EbookInputPeriodKbnResponse
import jp.co.dorbedor.rakurakuseisan.api.response.ReceiptOcrResponse
import jp.co.dorbedor.rakurakuseisan.screen.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera

/** From the web view's e-book link, photograph a receipt, have it read, open the receipt form. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PictureCamera::class])
class CameraTest {
    /**
     * Started fresh in setUp and stopped in tearDown; one test stops it early to make requests
     * fail.
     */
    private lateinit var server: ExpenseServer
    /**
     * Parsed anew on each read; it is the same URL that storeSignIn and signIn use by default, so
     * its baseUrl and mobileUrl match the stored sign-in.
     */
    private val demo get() = ServiceConfig.PARSER.parse("http://localhost/demo")!!

    @Before
    fun setUp() {
        AppHost.prepare()
        server = AppHost.startServer()
        // With the notice agreed, a signed-in launch goes straight to the web view, where
        // openCamera looks for the WebView.
        NoticeRepository(AppHost.preferences).setAgreed()
    }

    @After
    fun tearDown() = server.stop()

    /** A back camera with these picture and preview sizes (ShadowCamera's parameters). */
    private fun backCamera(pictures: String, previews: String) {
        // Camera id 0, facing back, orientation 90; once registered, Camera.open(0) and the
        // screen's camera lookup find it.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        Camera.open(0).apply {
            // Camera.Parameters keeps supported sizes under these keys as comma-separated "WxH"
            // lists.
            parameters.set("picture-size-values", pictures)
            parameters.set("preview-size-values", previews)
            release()
        }
    }

    /**
     * Granting on the application makes later permission checks pass; tests that want to see the
     * request call this after it, or not at all.
     */
    private fun grantCamera() = shadowOf(AppHost.context as android.app.Application).grantPermissions(Manifest.permission.CAMERA)

    /** From the web view's top page, the e-book link as the WebView hands it to its client. */
    private fun openCamera(): MainActivity {
        // The link reaches the web view client's shouldOverrideUrlLoading rather than being
        // loaded, since the client's answer for this path is what moves navigation to the camera.
        val activity = AppHost.launch()
        val webView = find(AppHost.screen(activity)!!.requireView(), WebView::class.java)!!
        // A hand-built main-frame GET with a gesture, the form a user's tap on the link would
        // take.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("${demo.mobileUrl}sapEbookFile/mobileAppInitializeView")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // Runs the navigation the client posted before the destination is read.
        AppHost.idle()
        assertEquals("cameraFragment", AppHost.destination(activity))
        return activity
    }

    /**
     * Returns the view itself if it is of the type, else the first match among its children in
     * order, or null.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** The preview's surface appears, as Android creates it once the camera view shows. */
    private fun createSurface(activity: MainActivity) {
        // Robolectric's SurfaceView has no real surface; its fake holder keeps the callbacks the
        // screen added, and calling surfaceCreated on each is what lets the preview start. toList
        // copies them first, so a callback that adds or removes one during the loop does not upset
        // it.
        val holder = shadowOf(activity.findViewById<SurfaceView>(R.id.surface_view)).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        AppHost.idle()
    }

    /** Runs the main looper, its clock going on, until [done] holds. */
    private fun run(done: () -> Boolean) = AppHost.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    private fun dialog(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag("jp.co.dorbedor.rakurakuseisan.screens.dialog.MESSAGE_DIALOG_FRAGMENT") as DialogFragment?

    /** Waits for the message dialog, presses OK and returns its type (found by its text). */
    private fun closeDialog(activity: MainActivity): Int {
        run { dialog(activity) != null }
        val shown = dialog(activity)!!.dialog as AlertDialog
        val text = shown.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // Types 1 to 22 and then 24 are tried in that order, and the first whose message equals
        // the shown text wins, so two types with the same text would yield the lower one. No match
        // throws NoSuchElementException.
        val type = ((1..22) + 24).first { MessageDialogsKt.getDialogMessage(activity, it).second == text }
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        return type
    }

    private fun shoot(activity: MainActivity) = activity.findViewById<View>(R.id.button_shoot).performClick()

    @Test
    fun photographReadAndOpenReceiptForm() {
        // A real login at the server, so the reading request carries a session the server accepts.
        AppHost.signIn()
        backCamera("4000x3000,3264x2448,1600x1200", "1920x1080,1440x1080,640x480")
        val activity = openCamera()
        // Nothing is granted yet, so the screen asks for itself; Robolectric does not answer the
        // request, so the result is passed in by hand below.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        // Granted before the result is delivered, so a later permission check by the screen agrees
        // with it.
        grantCamera()
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppHost.idle()
        createSurface(activity)

        shoot(activity)
        // Both the picture and the reading go through asynchronous work, so the looper runs with
        // its clock going until the receipt form shows.
        run { AppHost.destination(activity) == "sendReceiptFragment" }

        val args = AppHost.screen(activity)!!.requireArguments()
        val reading = args.get("jp.co.dorbedor.rakurakuseisan.screen.receipt.RECEIPT_RESPONSE") as ReceiptOcrResponse
        // The reading is expected to carry today's date, compared in the same yyyy-MM-dd form.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), reading.tradingDate!!.toIsoDateString())
        assertTrue(reading.logKey!!.isNotEmpty())
        // true here, unlike CameraViewModelTest's gateway, which always answers false.
        assertEquals(EbookInputPeriodKbnResponse(true), args.get("jp.co.dorbedor.rakurakuseisan.screen.receipt.EBOOK_INPUT_PERIOD_KBN_RESPONSE"))
        // the smallest picture size the law accepts, with the largest preview of its shape
        val parameters = Camera.open(0).parameters
        // 3264x2448 is 4:3. Of the previews, 1440x1080 and 640x480 share that shape while
        // 1920x1080 is 16:9, and the larger, 1440x1080, is expected.
        assertEquals("3264x2448 1440x1080", parameters.get("picture-size") + " " + parameters.get("preview-size"))
    }

    @Test
    fun deniedPermissionShowsDeniedViewWhoseButtonOpensAppSettings() {
        AppHost.storeSignIn()
        val activity = openCamera()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppHost.idle()

        val button = activity.findViewById<View>(R.id.button_permission)
        assertTrue(button.isShown)
        button.performClick()
        // The settings screen is a started activity Robolectric records on this activity; the data
        // names this app's package.
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun closeGoesBackToWebView() {
        AppHost.storeSignIn()
        grantCamera()
        backCamera("800x600", "640x480")
        val activity = openCamera()
        createSurface(activity)
        val close = activity.findViewById<View>(R.id.close_button)
        // A guide wider than the screen (the host measures a character as one pixel) still leaves the button whole.
        val guide = activity.findViewById<TextView>(R.id.label_guide).apply { text = "x".repeat(400) }
        AppHost.idle()
        // The guide must end at or before the close button's left edge, and the button must end
        // inside its parent, so the long text is cut off rather than pushing the button out.
        assertTrue(guide.right <= close.left && close.right <= (close.parent as View).width)
        close.performClick()
        AppHost.idle()
        assertEquals("rrssWebViewFragment", AppHost.destination(activity))
    }

    @Test
    fun cameraFailuresShowCameraDialogsThenWebView() {
        AppHost.storeSignIn()
        grantCamera()
        // no preview of the high-resolution picture's shape, found when the surface starts the preview
        backCamera("4000x3000", "1920x1080")
        val activity = openCamera()
        createSurface(activity)
        // 4000x3000 is 4:3 while the only preview, 1920x1080, is 16:9, so no preview fits and type
        // 24 shows; closing it leads back to the web view.
        assertEquals(24, closeDialog(activity))
        assertEquals("rrssWebViewFragment", AppHost.destination(activity))

        // no back camera: the battery level decides
        ShadowCamera.clearCameraInfo()
        // Before any battery broadcast is sent, type 15 is expected. Each openCamera launches the
        // app anew.
        assertEquals(15, closeDialog(openCamera()))
        // Level 5 of scale 100 is 5 percent. As a sticky broadcast it is returned to anyone who
        // later registers for ACTION_BATTERY_CHANGED, and with it the same launch expects type 16.
        val battery = Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 5).putExtra(BatteryManager.EXTRA_SCALE, 100)
        AppHost.context.sendStickyBroadcast(battery)
        assertEquals(16, closeDialog(openCamera()))
    }

    @Test
    fun endedSessionIsClearedAndAppReturnsToMain() {
        // The token chosen here leads the server to answer the reading as for an ended session, as
        // the dialog and the cleared cookie below show.
        AppHost.storeSignIn(token = "ended-session")
        grantCamera()
        backCamera("800x600", "640x480")
        val activity = openCamera()
        createSurface(activity)
        // No wait after the tap; closeDialog runs the looper until the dialog appears.
        shoot(activity)

        assertEquals(3, closeDialog(activity))
        assertNull(WebKitCookieJar().getSessionCookie(demo.baseUrl))
        // The return is a fresh MainActivity start recorded on this activity.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun unreachableServerReadsNothingThenFailsOnSettingAndCameraRestarts() {
        AppHost.signIn()
        grantCamera()
        backCamera("800x600", "640x480")
        val activity = openCamera()
        createSurface(activity)
        // Stopped after the preview runs, so the camera is ready but every request afterwards
        // fails to connect.
        server.stop()
        shoot(activity)

        assertEquals(5, closeDialog(activity))
        // After the dialog closes, readyLive is expected to be true again, so the camera can shoot
        // once more.
        assertEquals(true, (AppHost.screen(activity) as CameraFragment).viewModel.readyLive.value)
    }
}
