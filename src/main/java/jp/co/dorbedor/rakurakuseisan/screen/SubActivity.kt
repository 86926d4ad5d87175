/*
 * Hosts a navigation graph whose start screen is forced to the WebView fragment, with the
 * launching Intent's extras as its start arguments. It finishes when SubViewModel reports a result
 * or a close, or when the close button is tapped. A result goes back to the caller as RESULT_OK
 * with the JSON string under "extra_json". While resumed, it opens UpdateActivity on NavViewModel
 * update events and logs the screen name passed in the Intent.
 */
package jp.co.dorbedor.rakurakuseisan.screen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsService
import app.binding.ActivitySubBinding
import javax.inject.Inject
import jp.co.dorbedor.rakurakuseisan.R
import jp.co.dorbedor.rakurakuseisan.screen.update.UpdateActivity
import app.android.LiveDataObserveKt
import common.DialogTypeBase
import viewmodel.NavViewModel
import viewmodel.SubViewModel

/**
 * 各種選択画面のActivity
 *
 */
class SubActivity : InjectableSubActivity() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    // ViewModel
    private val subViewModel: SubViewModel by viewModels()

    private val navViewModel: NavViewModel by viewModels()

    override val navHostId: Int = R.id.nav_host_fragment

    /**
     * ViewModelのイベント監視を開始する
     */
    private fun observeViewModels() {
        subViewModel.run {
            LiveDataObserveKt.observeNonNull(resultJson, this@SubActivity) {
                // Each resultJson value is cast to String, so a value of another type throws
                // ClassCastException instead of returning a result.
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("extra_json", it as String)
                })
                finishActivity()
            }
            // Finishing here sets no result, so the caller receives RESULT_CANCELED, the same as
            // after a tap on the close button.
            LiveDataObserveKt.observeNonNull(closed, this@SubActivity) {
                finishActivity()
            }
        }
    }

    /**
     * Activityで処理を終了する
     *
     * ※リスナーから呼び出したい時に使用
     */
    private fun finishActivity() {
        finish()
    }

    //region Override Activity Method

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate
        val binding = ActivitySubBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // ナビゲーションの設定: WebView画面が intent の extra_url / extra_json を引数に開く
        (supportFragmentManager.findFragmentById(navHostId) as NavHostFragment).navController.run {
            // Throws a cast exception if the fragment at navHostId is missing or is not a
            // NavHostFragment.
            setGraph(navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.rrssWebViewFragment) }, intent.extras)
        }

        // ボタンイベントの登録
        binding.closeButton.setOnClickListener {
            finishActivity()
        }

        // ViewModelのイベント監視
        observeViewModels()
    }

    override fun onResume() {
        super.onResume()

        navViewModel.run {
            updateEvent.observe(this@SubActivity, observer)
            refresh()
        }

        // Runs on every resume, so coming back from UpdateActivity or another activity logs the
        // screen view again.
        trackScreenFromIntent()
    }

    override fun onPause() {
        super.onPause()

        navViewModel.run {
            updateEvent.removeObserver(observer)
        }
    }
    //endregion

    //region Private Function

    /**
     * Intentから取得した画面名をアナリティクスに送信する
     */
    private fun trackScreenFromIntent() {
        // No event is sent when the Intent carries no "extra_screen_name".
        this.intent.getStringExtra("extra_screen_name")?.also {
            analyticsService.logScreenView(it)
        }
    }

    //region Listener

    // アップデート画面を開く
    private val observer = Observer<DialogTypeBase> {
        UpdateActivity.start(this)
    }
    //endregion

    //endregion
}
