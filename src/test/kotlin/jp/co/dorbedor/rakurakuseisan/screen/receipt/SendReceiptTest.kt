/*
 * Exercises the receipt form that the camera hands over, from the server's reading of a photo to
 * registering the receipt. setUp saves the login URL, builds the network stack on the app's
 * preferences and cookie jar, signs in and records the notice agreement, so every call carries a
 * session token. openForm uploads a photo and stores it where the app keeps it. It then navigates
 * from the web view through the camera to the form, with the reading and setting as arguments. The
 * tests fill fields, pick dates, press dialog buttons and check through kept what the server
 * stored.
 */
package jp.co.dorbedor.rakurakuseisan.screen.receipt

import android.app.DatePickerDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.android.TokenStoreKt
import app.auth.LoginUrlStore
import app.cookies.WebKitCookieJar
import app.draralor.ReceiptDate
import app.draralor.ServiceConfig
import app.draralor.TradingInfo
import app.draralor.WebNavigator
import app.json.MoshiModule
import app.local.LocalDataSource
import app.network.NetworkClient
import app.network.NetworkModule
import app.network.RepositoryImpl
import app.notice.NoticeRepository
import app.receipt.ReceiptRemoteSource
import app.rrss.webview.InitialStateType
import app.rrss.webview.WebViewInitialState
import app.login.LoginServiceImpl
import expense.ExpenseServer
import galvotia.EncryptedGalvoTia
import host.AppHost
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import jp.co.dorbedor.rakurakuseisan.R
import jp.co.dorbedor.rakurakuseisan.api.request.ReceiptRequest
import jp.co.dorbedor.rakurakuseisan.model.ReceiptImage
import jp.co.dorbedor.rakurakuseisan.screen.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The receipt form as the camera leaves it, registering it, and the server's answers. */
@RunWith(RobolectricTestRunner::class)
class SendReceiptTest {
    private val moshi = MoshiModule().provideMoshi()
    /**
     * A date three days back, before today; both the photo's file name and the expected trading
     * date derive from it.
     */
    private val day: LocalDate = LocalDate.now().minusDays(3)
    private lateinit var server: ExpenseServer
    private lateinit var urls: LoginUrlStore
    private lateinit var source: ReceiptRemoteSource
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        AppHost.prepare()
        server = AppHost.startServer()
        // The login URL must be stored before the repository and the web navigator read its base
        // URL.
        urls = LoginUrlStore(AppHost.preferences).apply { setLoginUrl(ServiceConfig.PARSER.parse("http://localhost/demo")!!) }
        val api = RepositoryImpl(urls, NetworkModule(NetworkClient(LocalDataSource(AppHost.preferences)), WebKitCookieJar(), moshi))
        source = ReceiptRemoteSource(api, moshi)
        // Signing in sets the session cookie that token reads, and the agreement lets a launch get
        // past the notice screen.
        runBlocking { LoginServiceImpl(api).login("taro", "pass1234") }
        NoticeRepository(AppHost.preferences).setAgreed()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Read from the cookie jar on every use rather than kept, so it reflects the current session.
     */
    private val token get() = TokenStoreKt.requireToken(WebKitCookieJar(), urls.getLoginUrl()!!.baseUrl)

    /**
     * A small bitmap is the image, while size is the dimension recorded for the photo; the name is
     * day in yyyyMMdd followed by 093000.jpeg.
     */
    private fun photo(size: Pair<Int, Int>) =
        ReceiptImage(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), size, day.format(DateTimeFormatter.BASIC_ISO_DATE) + "093000.jpeg")

    /** The camera's result: the server's reading of the photo, the photo in the app's store, the camera's action. */
    private fun openForm(size: Pair<Int, Int> = 4000 to 3000) {
        val image = photo(size)
        // Upload and status check run in order inside one blocking call, and the pair keeps the
        // reading and the setting for the form's arguments.
        val (reading, setting) = runBlocking { source.uploadReceiptImage(token, image) to source.checkReceiptStatus(token) }
        activity = AppHost.launch()
        // Only the reading and the setting travel as navigation arguments; the image goes through
        // this encrypted store.
        EncryptedGalvoTia(AppHost.context, moshi).save(image)
        val navController = AppHost.screen(activity)!!.findNavController()
        // The form is reached through the camera, as in the app, so leaving it pops back to
        // cameraFragment.
        navController.navigate(R.id.action_rrssWebViewFragment_to_cameraFragment)
        navController.navigate(R.id.action_cameraFragment_to_sendReceiptFragment, bundleOf(
            "jp.co.dorbedor.rakurakuseisan.screen.receipt.RECEIPT_RESPONSE" to reading,
            "jp.co.dorbedor.rakurakuseisan.screen.receipt.EBOOK_INPUT_PERIOD_KBN_RESPONSE" to setting,
        ))
        // Lets navigation and the form's startup settle before the destination is checked.
        AppHost.idle()
        assertEquals("sendReceiptFragment", AppHost.destination(activity))
    }

    private fun view(id: Int): View = AppHost.screen(activity)!!.requireView().findViewById(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    private fun type(id: Int, text: String) = (view(id) as EditText).setText(text)
    /**
     * Searches all the text the host describes for the activity, which includes dialog titles and
     * messages.
     */
    private fun shows(text: String) = AppHost.describe(activity).contains(text)
    private fun string(id: Int) = activity.getString(id)
    /**
     * The form shows dates as yyyy/MM/dd.
     */
    private fun shown(date: LocalDate) = date.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))

    private fun fill(supplier: String, amount: String, number: String = "", qualified: Boolean = true) {
        type(R.id.supplier_name, supplier)
        type(R.id.amount_edit_text, amount)
        type(R.id.invoice_business_number, number)
        // The switch is on by default here, so a single click makes the receipt not qualified.
        if (!qualified) view(R.id.qualified_invoice_switch).performClick()
    }

    private fun pickDate(id: Int, date: LocalDate) {
        view(id).performClick()
        AppHost.idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        // The picker counts months from zero, hence monthValue - 1; only the positive button
        // applies the date to the field.
        press(BUTTON_POSITIVE)
    }

    private fun press(which: Int) {
        // Dialogs come from either the AndroidX or the platform AlertDialog; both offer getButton,
        // so the branch only chooses the cast.
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(which)
            else -> (dialog as android.app.AlertDialog).getButton(which)
        }.performClick()
        AppHost.idle()
    }

    /** Runs the app (its clock too, for the close after success) until [done]. */
    private fun await(done: () -> Boolean) =
        AppHost.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /**
     * Taps register and keeps time running until the expected answer appears.
     */
    private fun register(until: () -> Boolean) {
        view(R.id.button_register).performClick()
        await(until)
    }

    /** Success closes the form and goes back to the camera. */
    private fun closed() = await { AppHost.destination(activity) == "cameraFragment" }

    /** The server's page of receipts of one date and amount, as the duplicate check opens it. */
    private fun kept(state: WebViewInitialState): String {
        // Builds the URL that the duplicate check would open and fetches that page with the
        // session token as its cookie, returning the page text.
        val connection = URL(WebNavigator(urls.getLoginUrl()!!).resolveInitialState(state)).openConnection()
        connection.setRequestProperty("Cookie", "rrss77ehk6jq=${token.token}")
        return connection.getInputStream().reader().readText()
    }

    /**
     * Receipts of one trading date and amount, with null as the third value, serialized into the
     * duplicate view's initial state.
     */
    private fun kept(date: LocalDate, amount: String) = kept(WebViewInitialState(InitialStateType.EBOOK_DUPLICATE_VIEW,
        TradingInfo.of(ReceiptDate.fromYearMonthDay(date.year, date.monthValue, date.dayOfMonth), amount, null).serialize()))

    @Test
    fun receiptIsCompletedFromTheReadingAndRegistered() {
        openForm(size = 1200 to 1600)
        // The 1200 by 1600 photo brings the legal-size warning, which has to be dismissed before
        // the form can be used.
        assertTrue(shows(string(R.string.dialog_legal_required_size_title)))
        press(BUTTON_POSITIVE)
        assertNotNull((view(R.id.receipt_image_view) as ImageView).drawable)
        // The trading date is filled in from the server's reading of the photo, here day.
        assertEquals(shown(day), text(R.id.trading_date_input))

        fill("Cafe Kept", "1650", "T7123456789012")
        val date = day.minusDays(1)
        pickDate(R.id.trading_date_input, date)
        // The registration number lookup answers asynchronously, so the test waits for the
        // issuer's name before checking.
        await { shows("株式会社サンプル商事") }
        assertEquals(shown(date), text(R.id.trading_date_input))
        assertTrue(shows(string(R.string.invoice_validity_valid_date) + "2023/10/01"))
        (view(R.id.ebook_period_group) as ViewGroup).getChildAt(0).performClick()

        // Success first shows the completion message; the form closes only after more time has
        // passed, which closed waits for.
        register { shows(string(R.string.loading_send_complete)) }
        closed()
        // The server lists the receipt under the picked date rather than the date that was read.
        assertTrue(kept(date, "1650").contains("Cafe Kept"))
    }

    @Test
    fun validityViewAnswersForTheNumberAndClearButtonsEmptyTheFields() {
        openForm()
        // Looked up again on each call, because the validity view changes as answers arrive.
        val message = { (view(R.id.invoice_validity_view).findViewById<TextView>(R.id.verified_message_text_view)) }
        fun lookup(number: String, expected: String) {
            type(R.id.invoice_business_number, number)
            // Focus moves into the number and then away to the memo field, which is how the lookup
            // is set off here.
            view(R.id.invoice_business_number).requestFocus()
            view(R.id.free_text_input).requestFocus()
            await { message().isShown && message().text.toString() == expected }
        }
        // Each number gets its own answer: expired, revoked, a check-digit message given as
        // literal text, and the format error for a value as short as T12.
        lookup("T9234567890123", string(R.string.invoice_validity_expired_date) + "2024/03/31")
        lookup("T1345678901234", string(R.string.invoice_validity_revoked_date) + "2024/06/30")
        lookup("T1234567890123", "The registration number must be T and 13 digits with a correct check digit.")
        lookup("T12", string(R.string.invoice_invalid_business_number_format))
        // Clearing the number both empties the field and hides the validity view.
        view(R.id.invoice_business_number_clear).performClick()
        AppHost.idle()
        assertEquals(View.GONE, view(R.id.invoice_validity_view).visibility)
        assertEquals("", text(R.id.invoice_business_number))

        val payment = day.minusDays(1)
        pickDate(R.id.receiving_date_input, payment)
        assertEquals(shown(payment), text(R.id.receiving_date_input))
        fill("Shop", "300")
        type(R.id.free_text_input, "memo")
        // Each clear button empties only the field paired with it.
        for ((clear, field) in listOf(R.id.supplier_name_clear to R.id.supplier_name, R.id.amount_clear to R.id.amount_edit_text,
                R.id.memo_clear to R.id.free_text_input)) {
            view(clear).performClick()
            AppHost.idle()
            assertEquals("", text(field))
        }
    }

    @Test
    fun duplicateIsCheckedRegisteredAnywayOrLeft() {
        // A receipt with the same date, supplier and amount is registered beforehand, so the
        // form's receipt is a duplicate.
        val request = ReceiptRequest(ReceiptDate.fromYearMonthDay(day.year, day.monthValue, day.dayOfMonth),
            ReceiptDate.fromYearMonthDay(day.year, day.monthValue, day.dayOfMonth), "Twice Shop", false, "", null, 500, null, null, true, 0, "")
        runBlocking { source.uploadReceipt(token, photo(4000 to 3000), request) }
        openForm()
        fill("Twice Shop", "500", qualified = false)
        val duplicate = string(R.string.dialog_receipt_duplicate_title)

        register { shows(duplicate) }
        // Neutral closes the dialog but stays on the form, with loading switched off again.
        press(BUTTON_NEUTRAL)
        assertEquals(false, (AppHost.screen(activity) as SendReceiptFragment).viewModel.getLoading().value)

        register { shows(duplicate) }
        // Positive opens the duplicate view in the web view, with its initial state carried in the
        // arguments.
        press(BUTTON_POSITIVE)
        await { AppHost.destination(activity) == "rrssWebViewFragment" }
        val state = AppHost.screen(activity)!!.requireArguments().getSerializable("initialStateKey") as WebViewInitialState
        assertEquals(InitialStateType.EBOOK_DUPLICATE_VIEW, state.pageType)
        assertTrue(kept(state).contains("Twice Shop"))

        // Navigating up returns to the form, still filled, so register can be tried again.
        AppHost.screen(activity)!!.findNavController().navigateUp()
        AppHost.idle()
        register { shows(duplicate) }
        activity.recreate() // the screen turns with the dialog up, and Android makes both anew
        AppHost.idle()
        // The recreated dialog belongs to the new activity, so its context is unwrapped until the
        // MainActivity is found and later lookups use that.
        activity = generateSequence(ShadowDialog.getLatestDialog().context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<MainActivity>().first()
        // Negative registers anyway, and after the form closes the server holds two receipts for
        // the shop.
        press(BUTTON_NEGATIVE)
        closed()
        // Splitting on the name gives one piece more than there are matches, so 3 pieces minus 1
        // means two entries.
        assertEquals(2, kept(state).split("Twice Shop").size - 1)
    }

    @Test
    fun invalidQualifiedInvoiceIsResubmittedAsNotQualified() {
        openForm()
        fill("Expired Issuer", "700", "T9234567890123")
        // An expired number on a qualified receipt is refused with a dialog; positive sends it
        // again as not qualified, and the receipt is kept.
        register { shows(string(R.string.dialog_receipt_send_empty_invoice_business_number_detail)) }
        press(BUTTON_POSITIVE)
        closed()
        assertTrue(kept(day, "700").contains("Expired Issuer"))
    }

    @Test
    fun unauthorizedClearsTheSessionAndRestartsTheApp() {
        openForm()
        fill("Late Shop", "900", qualified = false)
        // Logging out on the server while the form is open makes the next register answer
        // unauthorized.
        val logout = URL(WebNavigator(urls.getLoginUrl()!!).logoutUrl.toString()).openConnection()
        logout.setRequestProperty("Cookie", "rrss77ehk6jq=${token.token}")
        logout.getInputStream().close()

        register { shows(string(R.string.dialog_authentication_error_detail)) }
        press(BUTTON_POSITIVE)
        // After the dialog, the session cookie is gone and MainActivity starts again with the task
        // cleared.
        assertNull(WebKitCookieJar().getSessionCookie(urls.getLoginUrl()!!.baseUrl))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun rejectedReceiptShowsTheCodesDialogAndKeepsTheFormUntilCancelled() {
        openForm()
        // Each rejection shows its detail, and once the dialog is dismissed the form stays open
        // with its input.
        fun rejected(detail: Int) {
            register { shows(string(detail)) }
            press(BUTTON_POSITIVE)
            assertEquals("sendReceiptFragment", AppHost.destination(activity))
        }
        // An empty supplier, then an amount of 100000000, then a trading date two days ahead; each
        // fault is fixed before the next one is tried.
        fill("", "1000", qualified = false)
        rejected(R.string.dialog_receipt_send_input_required_field_error_detail)
        type(R.id.supplier_name, "Big Shop")
        type(R.id.amount_edit_text, "100000000")
        rejected(R.string.dialog_receipt_send_input_out_of_kingaku_range_error_detail)
        type(R.id.amount_edit_text, "1000")
        pickDate(R.id.trading_date_input, LocalDate.now().plusDays(2))
        rejected(R.string.dialog_receipt_send_input_receipt_day_incorrect_detail)

        // Cancel sends nothing and still returns to the camera.
        view(R.id.button_cancel).performClick()
        closed()
    }
}
