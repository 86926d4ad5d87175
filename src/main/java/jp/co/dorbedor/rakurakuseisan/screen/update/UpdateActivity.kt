/*
 * Shows an update screen that replaces the app's whole task, records a screen view each time it
 * resumes, and opens a store details page when its button is tapped. The companion launcher is the
 * way in, onCreate wires the button, and the store intent is started only when canResolve reports
 * true.
 */
package jp.co.dorbedor.rakurakuseisan.screen.update

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsService
import app.binding.ActivityUpdateBinding
import androidx.activity.enableEdgeToEdge
import intents.canResolve
import javax.inject.Inject

class UpdateActivity : InjectableUpdateActivity() {
    companion object Launcher {
        fun start(activity: FragmentActivity) {
            val intent = Intent(activity, UpdateActivity::class.java).apply {
                // CLEAR_TASK together with NEW_TASK removes every activity in the caller's task,
                // so this screen becomes the only one and Back cannot return to earlier screens.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(intent)
        }
    }

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * 更新通知画面のスクリーントラッキング
     */
    private fun trackUpdateScreen() {
        analyticsService.logScreenView(
            "アプリの更新通知"
        )
    }

    private fun createStoreIntent(): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.expenseapp")
            // Pinning the package limits the intent to the com.android.vending app, so it is not
            // handed to a browser or a chooser.
            setPackage("com.android.vending")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val binding = ActivityUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.button.setOnClickListener {
            val intent = createStoreIntent()
            // startActivity throws ActivityNotFoundException when no activity matches, so it is
            // only called when canResolve reports true; otherwise the tap does nothing.
            if (applicationContext.canResolve(intent)) {
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The view is logged in onResume rather than in onCreate, so coming back from the store
        // app counts as another view.
        trackUpdateScreen()
    }

}
