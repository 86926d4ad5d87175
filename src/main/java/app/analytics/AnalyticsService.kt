package app.analytics

import android.os.Bundle

interface AnalyticsService {
    fun logEvent(name: String, params: Bundle? = null)

    fun logScreenView(screenName: String)
}
