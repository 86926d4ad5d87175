/*
 * Stateless; each call installs the system splash screen on the given activity and ignores the
 * returned handle.
 */
package app.startup

import android.app.Activity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

/**
 * 起動画面: installs the system splash screen, which switches to the app's theme afterwards.
 */
object StartupHelper {
    fun install(activity: Activity) {
        activity.installSplashScreen()
    }
}
