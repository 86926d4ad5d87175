/*
 * Tests the login screen end to end against ExpenseServer. Each test starts a fresh host and
 * server, launches the app to the login screen and works it through LoginScreen. The cases cover a
 * login that later launches remember, URL and credential errors with their dialog texts, a newer
 * required version that opens the update screen, and a TLS failure that switches the screen to
 * certificate input and stores the picked certificate.
 */
package jp.co.dorbedor.rakurakuseisan.screen.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import app.auth.LoginUrlStore
import app.cookies.WebKitCookieJar
import app.local.LocalDataSource
import app.notice.NoticeRepository
import expense.ExpenseServer
import host.AppHost
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.ServerSocket
import java.security.KeyStore
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.dorbedor.rakurakuseisan.screen.login.LoginScreen.Companion.message
import jp.co.dorbedor.rakurakuseisan.screen.update.UpdateActivity
import login.LoginInputType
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
import org.robolectric.fakes.RoboCursor
import kotlin.concurrent.thread

/** Sign in with the company URL, ID and password. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: ExpenseServer

    @Before
    fun setUp() {
        server = LoginScreen.start()
    }

    @After
    fun tearDown() {
        // The certificate test points the scheme and port at its own socket; since system
        // properties outlive the test, the server's values are written back before it stops.
        AppHost.useServer(server)
        server.stop()
    }

    @Test
    fun signsInAndTheNextStartOpensTheWebView() {
        // With the notice agreed, the login leads straight to the web view rather than the notice.
        NoticeRepository(AppHost.preferences).setAgreed()
        val screen = LoginScreen(AppHost.launch())
        screen.enterUrl("http://localhost/nosso")
        screen.loginId.setText("jiro")
        screen.password.setText("pass0000")
        screen.tap(screen.confirm)
        // The login goes to the server, so this waits until navigation reaches the web view.
        AppHost.waitFor { AppHost.destination(screen.activity) == "rrssWebViewFragment" }

        val urls = LoginUrlStore(AppHost.preferences).getLoginUrl()!!
        // describe gives back the URL exactly as it was entered.
        assertEquals("http://localhost/nosso", urls.describe())
        assertNotNull(WebKitCookieJar().getSessionCookie(urls.baseUrl))
        // A fresh launch goes to the web view, going only by the stored URL and session.
        assertEquals("rrssWebViewFragment", AppHost.destination(AppHost.launch()))
    }

    @Test
    fun urlErrorsShowTheirDialogs() {
        val screen = LoginScreen(AppHost.launch())
        // An empty URL gives type 8, one without a scheme 9, and a host under .invalid, which
        // never resolves, 1. The screen stays on URL input throughout.
        screen.tap(screen.confirm)
        assertEquals(message(8), screen.closeDialog())
        screen.url.setText("localhost/nosso")
        screen.tap(screen.confirm)
        assertEquals(message(9), screen.closeDialog())
        screen.url.setText("http://unknown-host.invalid/nosso")
        screen.tap(screen.confirm)
        assertEquals(message(1), screen.closeDialog())
        assertEquals(LoginInputType.URL_INPUT, screen.state)
    }

    @Test
    fun missingOrWrongCredentialsShowTheirDialogs() {
        val screen = LoginScreen(AppHost.launch())
        screen.enterUrl("http://localhost/nosso")
        // Confirming with ID and password empty gives 10, and a wrong password 2, with the screen
        // still on login.
        screen.tap(screen.confirm)
        assertEquals(message(10), screen.closeDialog())
        screen.loginId.setText("jiro")
        screen.password.setText("wrong")
        screen.tap(screen.confirm)
        assertEquals(message(2), screen.closeDialog())
        assertEquals("loginFragment", AppHost.destination(screen.activity))
    }

    @Test
    fun newerServerOpensTheUpdateScreen() {
        // The setUp server is replaced by one started with expense.version 9.9.9, which
        // startServer sets only while the server starts.
        server.stop()
        server = LoginScreen.start("expense.version" to "9.9.9")
        val screen = LoginScreen(AppHost.launch())
        // Nothing is started before the URL is confirmed; the version check comes with that
        // confirmation.
        assertNull(shadowOf(screen.activity).peekNextStartedActivity())
        screen.url.setText("http://localhost/nosso")
        screen.tap(screen.confirm)
        AppHost.waitFor { shadowOf(screen.activity).peekNextStartedActivity() != null }
        assertEquals(UpdateActivity::class.java.name, shadowOf(screen.activity).nextStartedActivity.component?.className)
    }

    @Test
    fun certificateFailureAsksForTheCertificateThatThePickerFills() {
        // A TLS port that ends the handshake, as a server does that refuses the client (held open while [hold] is set).
        val tls = ServerSocket(0)
        val hold = AtomicBoolean(false)
        // Each connection is accepted, the client's first bytes (up to 512) are read, and the
        // socket closes without an answer, so the handshake fails. While hold is true the
        // connection stays open instead. runCatching ends the thread quietly once tls.close makes
        // accept throw.
        thread(isDaemon = true) { runCatching { while (true) tls.accept().use { it.getInputStream().read(ByteArray(512)); while (hold.get()) Thread.sleep(10) } } }
        val screen = LoginScreen(AppHost.launch())
        screen.enterUrl("http://localhost/nosso")
        screen.loginId.setText("jiro")
        // url_button takes the screen back from ID input to the URL, and the ID typed before is
        // expected to be cleared.
        screen.tap(screen.fragment.requireView().findViewById(jp.co.dorbedor.rakurakuseisan.R.id.url_button))
        // Set directly as properties, because the socket is not an ExpenseServer that useServer
        // could take.
        System.setProperty("server.scheme", "https")
        System.setProperty("server.port", tls.localPort.toString())
        screen.url.setText("https://localhost/nosso")
        screen.tap(screen.confirm)
        // The failed handshake shows type 6 and switches the screen to certificate input.
        assertEquals(message(6), screen.closeDialog())
        assertEquals("", screen.loginId.text.toString()) // entered for the URL before the edit
        assertEquals(LoginInputType.CERT_INPUT, screen.state)
        assertTrue(screen.certFile.isShown && screen.certPassword.isShown)

        screen.tap(screen.fragment.requireView().findViewById(jp.co.dorbedor.rakurakuseisan.R.id.cert_button))
        // The picker is started for a result; Robolectric records the intent instead of opening
        // anything.
        val pick = shadowOf(screen.activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT to "application/x-pkcs12", pick.action to pick.type)
        val file = Uri.parse("content://documents/client.p12")
        // An empty PKCS12 key store saved with the password typed later, so the picked file holds
        // real PKCS12 bytes.
        val bytes = ByteArrayOutputStream().also { KeyStore.getInstance("PKCS12").apply { load(null, null) }.store(it, "secret".toCharArray()) }.toByteArray()
        // The content resolver answers the picked Uri with those bytes and a cursor whose
        // DISPLAY_NAME is the name the screen is expected to show.
        shadowOf(AppHost.context.contentResolver).run {
            registerInputStream(file, ByteArrayInputStream(bytes))
            setCursor(file, RoboCursor().apply {
                setColumnNames(listOf(OpenableColumns.DISPLAY_NAME))
                setResults(arrayOf(arrayOf("client.p12")))
            })
        }
        // Delivered as the picker's OK result carrying the file's Uri.
        shadowOf(screen.activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(file))
        AppHost.idle()
        assertEquals("client.p12", screen.certFile.text.toString())

        screen.certPassword.setText("secret")
        // With hold set, the attempt hangs on the open connection, so the stored file, name and
        // password can be read before the failure arrives.
        hold.set(true)
        screen.tap(screen.confirm)
        val saved = LocalDataSource(AppHost.preferences)
        // Expected Base64 with Android's DEFAULT flags, which insert line breaks, so the stored
        // text must have been encoded the same way.
        assertEquals(Base64.encodeToString(bytes, Base64.DEFAULT), saved.id())
        assertEquals("client.p12" to "secret", saved.certificationTwo() to saved.key())
        // Released, the connection closes and the attempt fails with type 7.
        hold.set(false)
        assertEquals(message(7), screen.closeDialog())
        // Closing the socket makes accept throw, ending the accept thread.
        tls.close()
    }
}
