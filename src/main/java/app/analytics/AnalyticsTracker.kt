package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker(private val analytics: FirebaseAnalytics) : AnalyticsService {
    override fun logEvent(name: String, params: Bundle?) = analytics.logEvent(name, params)

    override fun logScreenView(screenName: String) =
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply { putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName) },
        )
}
