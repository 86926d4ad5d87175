/*
 * Feeds the system-bar insets into the activity-scoped CameraStateModel, so every fragment sharing
 * that model follows the top and bottom bar sizes.
 */
package core.ui

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import state.CameraStateModel

/**
 * ステータスバー・ナビゲーションバー対応
 */
object StatusBarHelper {
    /**
     * Hands the system bars' insets of the activity's window to its shared CameraStateModel, whose
     * guidelines keep the screens' content clear of the bars.
     */
    fun applyWindowInsets(activity: FragmentActivity) {
        // Scoped to the activity, so this is the same model instance that the fragments obtain
        // from that activity.
        val model = ViewModelProvider(activity)[CameraStateModel::class.java]
        val decorView = activity.window.decorView
        ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            model.topGuidelineLive.value = bars.top
            model.bottomGuidelineLive.value = bars.bottom
            // Passing the insets on keeps the view's default handling, so child views still
            // receive them.
            ViewCompat.onApplyWindowInsets(view, insets)
        }
        // Requests a pass at once, so values arrive even if the insets were already dispatched
        // before the listener was set.
        ViewCompat.requestApplyInsets(decorView)
    }
}
