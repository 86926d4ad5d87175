package jp.co.dorbedor.rakurakuseisan.screen.update

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import expense.ExpenseServer
import host.AppHost
import jp.co.dorbedor.rakurakuseisan.R
import jp.co.dorbedor.rakurakuseisan.screen.MainActivity
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodel.NavViewModel

/** MainActivity's version check on resume, and the update screen's store button. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val servers = mutableListOf<ExpenseServer>()

    @Before
    fun setUp() {
        AppHost.prepare()
        AppHost.storeSignIn()
    }

    @After
    fun tearDown() = servers.forEach { it.stop() }

    /** Points the app at a server reporting [version]. */
    private fun serverVersion(version: String) {
        servers += AppHost.startServer("expense.version" to version)
    }

    /** Waits until [main]'s version check has ended; returns what it started, if anything. */
    private fun checked(main: MainActivity): Intent? {
        val nav = ViewModelProvider(main)[NavViewModel::class.java]
        AppHost.waitFor { nav.viewModelScope.coroutineContext[Job]!!.children.none() }
        return shadowOf(main).nextStartedActivity
    }

    /** Taps the update screen's button; returns the intent it sent, if any. */
    private fun tapUpdate(intent: Intent): Intent? {
        val update = Robolectric.buildActivity(UpdateActivity::class.java, intent).setup().get()
        update.findViewById<Button>(R.id.button).performClick()
        return shadowOf(update).nextStartedActivity
    }

    @Test
    fun newerServerVersionOpensUpdateScreenWhoseButtonOpensStore() {
        val store = ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity")
        shadowOf(AppHost.context.packageManager).run {
            addActivityIfNotPresent(store)
            addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("https")
            })
        }
        serverVersion("1.16.0")

        val update = checked(AppHost.launch())!!
        assertEquals(UpdateActivity::class.java.name, update.component?.className)
        val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(newTask, update.flags and newTask)

        val sent = tapUpdate(update)!!
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("com.android.vending", sent.`package`)
        assertEquals("play.google.com", sent.data?.host)
    }

    @Test
    fun sameOrOlderServerVersionOpensNothing() {
        for (version in listOf("1.15.0", "1.14.9", "0.99.99")) {
            serverVersion(version)
            assertNull(version, checked(AppHost.launch()))
        }
    }

    @Test
    fun pausedMainActivityOpensUpdateScreenOnlyWhenResumed() {
        serverVersion("2.0.0")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        checked(main.get())!!

        main.pause()
        ViewModelProvider(main.get())[NavViewModel::class.java].refresh()
        assertNull(checked(main.get()))

        main.resume()
        assertEquals(UpdateActivity::class.java.name, checked(main.get())?.component?.className)
    }

    @Test
    fun storeAppMissingSendsNothing() {
        assertNull(tapUpdate(Intent(AppHost.context, UpdateActivity::class.java)))
    }
}
