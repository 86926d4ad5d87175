/*
 * Builds a package: URI from the context's own package name and starts the system's app-details
 * settings screen for it.
 */
package util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * このアプリの設定画面 (権限の許可) を開く
 */
fun openPermissionSettings(context: Context) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    // A view's context need not be an activity, so the settings screen opens as its own task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
