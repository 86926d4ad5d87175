/*
 * Opens the main screen and connects it to two view models. onCreate inflates the layout, runs
 * setupNavigation and then initializes MainViewModel. NavViewModel's updateEvent is observed only
 * between onResume and onPause, and any value it delivers in that window launches UpdateActivity.
 */
package jp.co.dorbedor.rakurakuseisan.screen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.binding.ActivityMainBinding
import jp.co.dorbedor.rakurakuseisan.R
import jp.co.dorbedor.rakurakuseisan.screen.update.UpdateActivity
import common.DialogTypeBase
import viewmodel.MainViewModel
import viewmodel.NavViewModel

/**
 * Main画面のActivity
 *
 */
class MainActivity : InjectableMainActivity() {

    companion object {

        /**
         * Actvityを遷移する
         *
         * @param activity 遷移元Activity
         * @param params Intentに積むデータ
         */
        fun start(
            activity: Activity,
            params: Bundle?
        ) {
            // A null params bundle leaves the Intent without extras; otherwise every entry of
            // params is copied onto it before the activity starts.
            Intent(activity, MainActivity::class.java).apply {
                if (params != null) {
                    putExtras(params)
                }
            }.also {
                activity.startActivity(it)
            }
        }
    }

    // ViewModel
    private val mainViewModel: MainViewModel by viewModels()
    private val navViewModel: NavViewModel by viewModels()

    override val navHostId: Int = R.id.nav_host_fragment

    //region Override Activity Method

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate
        ActivityMainBinding.inflate(layoutInflater).let {
            setContentView(it.root)
        }

        // ナビゲーションの設定
        setupNavigation()

        // ViewModelの初期化
        mainViewModel.run {
            initialize()
        }
    }

    override fun onResume() {
        super.onResume()

        navViewModel.run {
            // The observer is attached before refresh is called, so whatever updateEvent emits
            // afterwards can reach this activity. Detaching it in onPause keeps a paused activity
            // from opening the update screen.
            updateEvent.observe(this@MainActivity, observer)
            refresh()
        }
    }

    override fun onPause() {
        super.onPause()

        navViewModel.run {
            updateEvent.removeObserver(observer)
        }
    }
    //endregion

    //region Listener

    // アップデート画面を開く
    private val observer = Observer<DialogTypeBase> {
        UpdateActivity.start(this)
    }
    //endregion
}
