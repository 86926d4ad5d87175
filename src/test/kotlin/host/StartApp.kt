/*
 * Runs the app once as from the launcher under Robolectric: prepare the host, pass through the
 * splash, and print the screen MainActivity reaches, one line per item.
 */
package host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): launches the app from SplashActivity under Robolectric, as Android
 * would, and prints the screen it reaches. Not one of the tests (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        AppHost.prepare()
        val activity = AppHost.launch()
        println(AppHost.describe(activity))
    }
}
