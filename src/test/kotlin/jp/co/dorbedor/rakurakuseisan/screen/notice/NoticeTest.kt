/*
 * Checks the notice screen shown after the first sign-in, with the app host prepared and a local
 * server started for each test. The first test signs in through the login view model in two
 * submits, the URL and then user and password, and then agrees on the notice. The second test
 * starts from a stored sign-in. A relaunch at the end of each shows whether the agreement, or its
 * absence, was kept.
 */
package jp.co.dorbedor.rakurakuseisan.screen.notice

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.binding.NoticeFragmentBinding
import expense.ExpenseServer
import host.AppHost
import jp.co.dorbedor.rakurakuseisan.screen.login.LoginFragment
import login.LoginInputType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notice screen after the first sign-in; agreeing leads on to the web view for good. */
@RunWith(RobolectricTestRunner::class)
class NoticeTest {
    private lateinit var server: ExpenseServer

    @Before
    fun setUp() {
        AppHost.prepare()
        server = AppHost.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Reads the data binding of the notice fragment currently on screen; the cast or the !! fails
     * when another screen is shown.
     */
    private fun notice(activity: FragmentActivity): NoticeFragmentBinding =
        DataBindingUtil.getBinding((AppHost.screen(activity) as NoticeFragment).requireView())!!

    @Test
    fun firstSignInShowsNoticeAndAgreeingOpensWebViewForGood() {
        val activity = AppHost.launch()
        val login = (AppHost.screen(activity) as LoginFragment).viewModel
        login.UrlInput.value = "http://localhost/demo"
        // The first submit only checks the URL; the state turns to LOGIN_INPUT once user and
        // password are wanted.
        login.submitLogin()
        AppHost.waitFor { login.ScreenState.value == LoginInputType.LOGIN_INPUT }
        login.UserId.value = "taro"
        login.Password.value = "pass1234"
        login.submitLogin()
        AppHost.waitFor { AppHost.destination(activity) == "noticeFragment" }

        notice(activity).agreeCheckBox.performClick()
        notice(activity).submitButton.performClick()
        AppHost.waitFor { AppHost.destination(activity) == "rrssWebViewFragment" }

        // A fresh launch goes straight to the web view, so the agreement outlives the activity.
        assertEquals("rrssWebViewFragment", AppHost.destination(AppHost.launch()))
    }

    @Test
    fun submitWithoutTickingAndBackKeyLeaveTheNoticeShown() {
        // A stored sign-in without an agreement makes the app open on the notice.
        AppHost.storeSignIn()
        val activity = AppHost.launch()
        assertEquals("noticeFragment", AppHost.destination(activity))

        // Neither submitting without ticking the box nor the back key may leave the notice or
        // finish the activity.
        notice(activity).submitButton.performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()
        assertEquals("noticeFragment", AppHost.destination(activity))
        assertFalse(activity.isFinishing)

        assertEquals("noticeFragment", AppHost.destination(AppHost.launch()))
    }
}
