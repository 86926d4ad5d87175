/*
 * Acts as a pass-through launcher. It installs startup handling before super.onCreate, forwards
 * its intent extras to MainActivity, and then finishes itself.
 */
package jp.co.dorbedor.rakurakuseisan.screen.splash

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.dorbedor.rakurakuseisan.screen.MainActivity
import app.startup.StartupHelper

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        StartupHelper.install(this)
        super.onCreate(savedInstanceState)

        MainActivity.start(this, intent.extras)
        finish()
    }
}
