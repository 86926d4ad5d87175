/*
 * Opens url with an ACTION_VIEW intent and adds no FLAG_ACTIVITY_NEW_TASK, so context needs to be
 * an activity.
 */
package login

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * SSOログインの開始
 *
 * Opens the SSO start page in the browser; the server answers with the app link that brings the
 * match key back. Throws ActivityNotFoundException when no app can open the page.
 */
class SsoLoginHelper(private val context: Context) {
    fun launch(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
