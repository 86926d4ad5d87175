/*
 * Sets up the Robolectric host for end-to-end runs and drives the app through it. prepare clears
 * the WebView cookie store, installs the key store and starts Firebase once per process.
 * startServer or useServer then write the scheme and port into JVM system properties that point
 * the app at the server, so they must come before launch. storeSignIn and signIn put a login into
 * the app's own preferences and cookie jar, which the splash reads on the next launch. launch,
 * open, idle and waitFor move the activities and the main looper; destination, screen and describe
 * read back what a user would see.
 */
package host

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.auth.LoginUrlStore
import app.context.SharedPreferencesModule_ProvideSharedPreferencesFactory
import app.cookies.WebKitCookieJar
import app.draralor.ServiceConfig
import app.json.MoshiModule
import app.local.LocalDataSource
import app.network.NetworkClient
import app.network.NetworkModule
import app.network.RepositoryImpl
import app.prefs.PreferencesStore
import app.login.LoginServiceImpl
import kotlinx.coroutines.runBlocking
import com.google.firebase.FirebaseApp
import expense.ExpenseServer
import jp.co.dorbedor.rakurakuseisan.R
import jp.co.dorbedor.rakurakuseisan.screen.MainActivity
import jp.co.dorbedor.rakurakuseisan.screen.splash.SplashActivity
import okhttp3.Cookie
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The host's part of a run under Robolectric, done as Android and the device would do it: the key
 * store, Firebase's start-up, the setting that points the app at the server, and the launcher.
 */
object AppHost {
    /**
     * Read anew on each access, so it follows the application Robolectric has set up for the
     * current test.
     */
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Can run before every test: the check keeps initializeApp from running twice in a process,
     * which FirebaseApp rejects for the default app.
     */
    fun prepare() {
        FakeAndroidKeyStore.install()
        CookieManager.getInstance().removeAllCookies(null) // a new device's cookie store
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context)
        }
    }

    /** Points the app at the stand-in server on this machine. */
    fun useServer(server: ExpenseServer) {
        // System properties are JVM-wide, so these outlast the test until set again; LoginTest's
        // certificate case overwrites them, and its tearDown calls this again to write the
        // server's values back.
        System.setProperty("server.scheme", "http")
        System.setProperty("server.port", server.port().toString())
    }

    /** The app's preferences, as the graph builds them. */
    val preferences: PreferencesStore
        get() = PreferencesStore(SharedPreferencesModule_ProvideSharedPreferencesFactory.proxyProvideSharedPreferences(context))

    /** The sign-in a successful login leaves behind: the company URL and the session cookie. */
    fun storeSignIn(url: String = "http://localhost/demo", token: String = "stored-session") {
        // parse returns null for a URL it rejects; the !! makes a bad argument fail here rather
        // than later in the app.
        val config = ServiceConfig.PARSER.parse(url)!!
        LoginUrlStore(preferences).setLoginUrl(config)
        // The path is the config's identifier followed by "m/". The token becomes the cookie's
        // value, which is how CameraTest passes "ended-session" to get the ended-session dialog.
        val cookie = Cookie.parse(config.baseUrl, "rrss77ehk6jq=$token; Path=/${config.identifier}m/")!!
        // Saved through the app's own cookie jar, the same one the screens later ask for the
        // session.
        WebKitCookieJar().saveFromResponse(config.baseUrl, listOf(cookie))
    }

    /** Starts the stand-in server on a free port with the given settings and points the app at it. */
    fun startServer(vararg settings: Pair<String, String>): ExpenseServer {
        // Set only for the start call and cleared right after, so ExpenseServer sees them while
        // starting and the next server starts without them. A key already set before this call is
        // cleared too.
        settings.forEach { System.setProperty(it.first, it.second) }
        // Port 0 lets the system pick a free port; port() then reports the chosen one.
        val server = ExpenseServer.start(0)
        settings.forEach { System.clearProperty(it.first) }
        useServer(server)
        return server
    }

    /** Signs in at the stand-in as the login screen does, through the app's own network module. */
    fun signIn(url: String = "http://localhost/demo", loginId: String = "taro", password: String = "pass1234") {
        // The URL is stored first, as the login screen would have stored it before the ID and
        // password step.
        val urls = LoginUrlStore(preferences).apply { setLoginUrl(ServiceConfig.PARSER.parse(url)!!) }
        // Built by hand from the app's classes, so no activity has to run for the login.
        val network = NetworkModule(NetworkClient(LocalDataSource(preferences)), WebKitCookieJar(), MoshiModule().provideMoshi())
        // runBlocking waits for the suspending login, so the session is in place when signIn
        // returns.
        runBlocking { LoginServiceImpl(RepositoryImpl(urls, network)).login(loginId, password) }
    }

    /**
     * Runs only tasks already due on the paused main looper and does not move its clock, so
     * delayed tasks keep waiting; CameraTest.run and LoginScreen.tap move the clock with idleFor.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper, while the app's network calls go on, until [done] holds (10 s at most). */
    fun waitFor(done: () -> Boolean) {
        // A wall-clock deadline, because the results of the network calls arrive on the looper at
        // real-time pace. Each pass runs the looper, then checks done, then sleeps 20 ms so those
        // calls can progress. done is checked after idle, so a result posted in the same pass
        // already counts.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The fragment the navigation host shows. */
    fun screen(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    /** Starts the app from the launcher and returns the MainActivity that SplashActivity opens. */
    fun launch(): MainActivity {
        // setup takes the splash through create, start and resume. Robolectric records the
        // splash's startActivity instead of running it, so the intent is taken from the
        // application's queue and built into a real activity by open.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        // nextStartedActivity also removes the intent from the queue; null means the splash
        // started nothing during setup.
        val started = checkNotNull(shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity) { "SplashActivity started nothing" }
        check(started.component?.className == MainActivity::class.java.name) { "SplashActivity started $started" }
        return open(started)
    }

    /** Opens MainActivity with [intent], as Android delivers a link or a notification's tap. */
    fun open(intent: Intent): MainActivity {
        // setup runs create, start, resume and visible; idle then runs the navigation and whatever
        // else the activity posted, so destination reads a settled screen.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /**
     * Maps the current destination's id to its resource entry name, e.g. "loginFragment", the
     * names the tests compare. Null when there is no nav host or no destination.
     */
    fun destination(activity: FragmentActivity): String? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        val id = host?.navController?.currentDestination?.id ?: return null
        return activity.resources.getResourceEntryName(id)
    }

    /** The screen as a user sees it: activity, destination, dialog, visible texts and inputs. */
    fun describe(activity: Activity): String {
        // Gives one line per item, e.g. "activity: MainActivity", "destination: loginFragment",
        // then a "dialog:" section if one shows and a "screen:" section, both with entries
        // indented two spaces.
        val lines = mutableListOf("activity: ${activity.javaClass.simpleName}")
        if (activity is FragmentActivity) destination(activity)?.let { lines += "destination: $it" }
        // The latest dialog may already be dismissed, hence the isShowing check.
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            lines += "dialog:"
            collect(dialog.window!!.decorView, lines)
        }
        lines += "screen:"
        collect(activity.window.decorView, lines)
        return lines.joinToString("\n")
    }

    /**
     * Walks depth first in child order and skips a view that is not shown, together with its
     * children. The order of the when matters: EditText and Button are both TextViews, so they
     * must be matched before TextView or they would print as plain text. Blank text adds nothing,
     * and views that are neither text nor groups are ignored.
     */
    private fun collect(view: View, lines: MutableList<String>) {
        if (!view.isShown) return
        when (view) {
            is EditText -> lines += "  input ${name(view)}: \"${view.text}\"" + (view.hint?.let { " ($it)" } ?: "")
            is Button -> lines += "  [${view.text}]"
            is TextView -> if (view.text.isNotBlank()) lines += "  ${view.text}"
            is ViewGroup -> for (i in 0 until view.childCount) collect(view.getChildAt(i), lines)
        }
    }

    /**
     * A view without an id shows as "?", otherwise as its id's resource entry name.
     */
    private fun name(view: View): String =
        if (view.id == View.NO_ID) "?" else view.resources.getResourceEntryName(view.id)
}
