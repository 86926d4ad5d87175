/*
 * Drives the login screen through single sign-on against a local expense server that is started
 * before each test and stopped after it. The login screen's companion helpers do the work outside
 * the app. start brings up the server. storeUrl saves a company URL as if it had been entered
 * before. followInBrowser takes a browser URL and yields an app link, and deliver opens the app
 * with that link. Each test then checks which controls, destinations, stored cookies or dialogs
 * follow.
 */
package jp.co.dorbedor.rakurakuseisan.screen.login

import android.content.Intent
import app.auth.LoginUrlStore
import app.cookies.WebKitCookieJar
import expense.ExpenseServer
import host.AppHost
import jp.co.dorbedor.rakurakuseisan.screen.login.LoginScreen.Companion.deliver
import jp.co.dorbedor.rakurakuseisan.screen.login.LoginScreen.Companion.followInBrowser
import jp.co.dorbedor.rakurakuseisan.screen.login.LoginScreen.Companion.message
import jp.co.dorbedor.rakurakuseisan.screen.login.LoginScreen.Companion.storeUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Single sign-on through the company's sign-in page and the app link back. */
@RunWith(RobolectricTestRunner::class)
class SsoLoginTest {
    private lateinit var server: ExpenseServer
    /**
     * Scheme and host that every returned link starts with; the tests append key, status, or host
     * and schema queries to it.
     */
    private val link = "jp.co.dorbedor.rakurakuseisan://sso"

    @Before
    fun setUp() {
        server = LoginScreen.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun signsInThroughTheSsoPage() {
        val screen = LoginScreen(AppHost.launch())
        screen.enterUrl("http://localhost/demo")
        // A company offering single sign-on first shows only the SSO button, with neither the
        // password field nor the confirm button.
        AppHost.waitFor { screen.sso.isShown }
        assertFalse(screen.confirm.isShown || screen.password.isShown)

        screen.tap(screen.sso)
        // The tap starts the browser asynchronously, so the test waits for an activity to be
        // queued before taking it.
        AppHost.waitFor { shadowOf(screen.activity).peekNextStartedActivity() != null }
        val browser = shadowOf(screen.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The entered path demo reaches the server as demom with key=mobile, on the port the
        // server actually bound.
        assertEquals("http://localhost:${server.port()}/demom/?key=mobile", browser.dataString)

        // Following the sign-in page must end in the app link carrying a key; the assertion
        // message shows the link when it does not.
        val back = followInBrowser(browser.dataString!!)
        assertTrue(back, back.startsWith("$link?key="))
        val activity = deliver(back)
        AppHost.waitFor { AppHost.destination(activity) == "noticeFragment" }
        // Signing in stores a session cookie for the base URL of the saved login URL, which must
        // exist by this point.
        assertNotNull(WebKitCookieJar().getSessionCookie(LoginUrlStore(AppHost.preferences).getLoginUrl()!!.baseUrl))
    }

    @Test
    fun failureLinkIsIgnoredAndHostLinkFillsTheUrl() {
        // The nossom path makes the sign-in fail, so the link reports a status instead of a key.
        val failure = followInBrowser("http://localhost:${server.port()}/nossom/?key=mobile")
        assertEquals("$link?status=sso_login_failure", failure)
        // A failure link leaves the login screen untouched: no URL filled in and no dialog.
        val ignored = LoginScreen(deliver(failure))
        assertEquals("loginFragment", AppHost.destination(ignored.activity))
        assertEquals("", ignored.url.text.toString())
        assertFalse(ignored.dialogShown)

        val filled = LoginScreen(deliver("$link?host=localhost&schema=demo"))
        assertEquals("http://localhost/demo", filled.url.text.toString())
    }

    @Test
    fun ssoButtonOnlyWhereTheCompanyOffersIt() {
        // Two ways of lacking SSO, a company without it and a path that turns it off; each must
        // show the password form instead.
        for (url in listOf("http://localhost/nosso", "http://localhost/demo/ssooff")) {
            storeUrl(url)
            val screen = LoginScreen(AppHost.launch())
            // The button visibility is read only after AutoLoginAllowed has a value, so that the
            // screen has finished handling the stored URL.
            AppHost.waitFor { screen.fragment.viewModel.AutoLoginAllowed.value != null }
            assertFalse(url, screen.sso.isShown)
            assertTrue(url, screen.password.isShown && screen.confirm.isShown)
        }
    }

    @Test
    fun ssoErrorsShowTheirDialogs() {
        // Each error case expects its own entry from the screen's message table, compared with the
        // dialog text that closeDialog returns.
        storeUrl("http://localhost/demo")
        assertEquals(message(17), LoginScreen(deliver("$link?key=unknown")).closeDialog())

        val screen = LoginScreen(AppHost.launch())
        AppHost.waitFor { screen.sso.isShown }
        // With checkActivities on, starting an activity that nothing resolves fails, so the SSO
        // tap finds no browser and shows its own dialog.
        shadowOf(AppHost.context as android.app.Application).checkActivities(true)
        screen.tap(screen.sso)
        assertEquals(message(19), screen.closeDialog())

        // The same unknown key gives a different message once the stored company has no SSO.
        storeUrl("http://localhost/nosso")
        assertEquals(message(18), LoginScreen(deliver("$link?key=unknown")).closeDialog())
    }
}
