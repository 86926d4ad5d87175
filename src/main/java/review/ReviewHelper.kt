package review

import android.app.Activity
import timber.log.Timber

/**
 * アプリ内レビューの依頼
 *
 * Stands in for Google Play's In-App Review, which this build does not hold. Play alone decides
 * whether a review card shows and never tells the app the outcome, so the request is only logged.
 */
class ReviewHelper {
    companion object Launcher {
        fun launch(activity: Activity) {
            Timber.d("in-app review requested from %s", activity.localClassName)
        }
    }
}
