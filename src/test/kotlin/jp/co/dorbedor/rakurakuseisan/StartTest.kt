/*
 * Checks where the splash routes, going only by what the app finds stored at start. With nothing
 * stored it shows the login screen in URL input, and with a stored sign-in it shows the notice
 * until that is agreed, then the web view. prepare runs before each test so no cookie carries
 * over.
 */
package jp.co.dorbedor.rakurakuseisan

import android.view.View
import app.notice.NoticeRepository
import host.AppHost
import jp.co.dorbedor.rakurakuseisan.screen.login.LoginFragment
import login.LoginInputType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts from the launcher and the splash routes to one of three screens. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = AppHost.prepare()

    @Test
    fun freshStartShowsLoginWithUrlInput() {
        val activity = AppHost.launch()
        assertEquals("loginFragment", AppHost.destination(activity))
        val login = AppHost.screen(activity) as LoginFragment
        assertEquals(LoginInputType.URL_INPUT, login.viewModel.ScreenState.value)
        assertEquals(View.VISIBLE, login.requireView().findViewById<View>(R.id.input_url_area).visibility)
    }

    @Test
    fun storedSignInRoutesToNoticeUntilAgreedThenToWebView() {
        // No server is started here; each launch builds a new splash and MainActivity over what is
        // stored.
        AppHost.storeSignIn()
        assertEquals("noticeFragment", AppHost.destination(AppHost.launch()))

        NoticeRepository(AppHost.preferences).setAgreed()
        assertEquals("rrssWebViewFragment", AppHost.destination(AppHost.launch()))
    }
}
