/*
 * Works the login screen for tests as a user would: it finds the LoginFragment in the navigation
 * host, reaches its inputs through the fragment's data binding, taps buttons and closes the
 * message dialog. The properties are getters, so they always follow the current fragment and
 * binding after navigation or re-creation. The companion holds helpers that need no screen:
 * starting the host and server, looking up dialog texts, storing a URL, following the SSO start
 * page and delivering an app link.
 */
package jp.co.dorbedor.rakurakuseisan.screen.login

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.auth.LoginUrlStore
import app.binding.LoginFragmentBinding
import app.confirm.MessageDialogsKt
import app.draralor.ServiceConfig
import expense.ExpenseServer
import host.AppHost
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import jp.co.dorbedor.rakurakuseisan.screen.MainActivity
import login.LoginInputType
import org.robolectric.Shadows.shadowOf

/** The login screen as a user works it: its inputs, buttons and message dialog. */
class LoginScreen(val activity: MainActivity) {
    val fragment get() = AppHost.screen(activity) as LoginFragment
    /**
     * The binding attached to the fragment's root view; the !! fails if that view has none.
     */
    private val binding get() = DataBindingUtil.getBinding<LoginFragmentBinding>(fragment.requireView())!!

    // The binding's field names are crossed with the layout's views; these are the views.
    val url get() = binding.certPasswordInput
    val loginId get() = binding.passwordInput
    val password get() = binding.certInput
    val certFile get() = binding.urlInput
    val certPassword get() = binding.loginIdInput
    val confirm get() = binding.loginButton
    val sso get() = binding.nextButton
    val state get() = fragment.viewModel.ScreenState.value

    /** A tap as on a device, where more than the buttons' double-tap guard has passed since the last. */
    fun tap(view: View) {
        // Moves the paused looper's clock one second before the click, so a tap right after the
        // previous one is not dropped; idle then runs what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        AppHost.idle()
    }

    /** Enters the company URL and confirms it; the ID and password inputs follow. */
    fun enterUrl(text: String) {
        url.setText(text)
        tap(confirm)
        // Confirming the URL goes to the server, so this waits until the screen is in ID and
        // password input, or fails after 10 s.
        AppHost.waitFor { state == LoginInputType.LOGIN_INPUT }
    }

    val dialogShown get() = activity.supportFragmentManager.findFragmentByTag(DIALOG) != null

    /** Waits for the message dialog, closes it with OK and returns its message. */
    fun closeDialog(): String {
        var dialog: AlertDialog? = null
        AppHost.waitFor {
            // The fragment is added before its AlertDialog exists, so the wait is on the dialog
            // itself rather than on the tag.
            dialog = (activity.supportFragmentManager.findFragmentByTag(DIALOG) as? DialogFragment)?.dialog as? AlertDialog
            dialog != null
        }
        // Read before the click, since OK dismisses the dialog.
        val message = dialog!!.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        return message
    }

    companion object {
        private const val DIALOG = "jp.co.dorbedor.rakurakuseisan.screens.dialog.MESSAGE_DIALOG_FRAGMENT"

        /** The host's part and a fresh stand-in server; no sign-in is left from an earlier test. */
        fun start(vararg settings: Pair<String, String>): ExpenseServer {
            AppHost.prepare()
            return AppHost.startServer(*settings)
        }

        /**
         * The second element of getDialogMessage's pair, cast to String; tests compare it with
         * what closeDialog returns.
         */
        fun message(type: Int) = MessageDialogsKt.getDialogMessage(AppHost.context, type).second as String

        fun storeUrl(url: String) = LoginUrlStore(AppHost.preferences).setLoginUrl(ServiceConfig.PARSER.parse(url)!!)

        /** What the browser does with the SSO start page: the app link it is redirected to. */
        fun followInBrowser(page: String): String =
            (URL(page).openConnection() as HttpURLConnection).run {
                instanceFollowRedirects = false
                getHeaderField("Location")
            }

        /** Delivers an app link as Android does: to the activity whose intent filter takes it. */
        fun deliver(link: String): MainActivity {
            // BROWSABLE as a browser adds it. resolveActivity matches the intent against the
            // manifest's filters, and setClassName pins it to the match; open still builds a
            // MainActivity, so the link is expected to resolve to it.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            val target = AppHost.context.packageManager.resolveActivity(intent, 0)!!.activityInfo
            return AppHost.open(intent.setClassName(target.packageName, target.name))
        }
    }
}
