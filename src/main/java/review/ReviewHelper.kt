/*
 * Requests a review flow from Play's ReviewManager and launches it over the activity once granted;
 * a failed request is only logged at debug level and never reaches the caller.
 */
package review

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber

/**
 * アプリ内レビューの依頼
 */
class ReviewHelper {
    companion object Launcher {
        fun launch(activity: Activity) {
            val manager = ReviewManagerFactory.create(activity)
            manager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    manager.launchReviewFlow(activity, task.result)
                } else {
                    Timber.d(task.exception, "in-app review not available")
                }
            }
        }
    }
}
