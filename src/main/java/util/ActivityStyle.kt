/*
 * Keeps colour resource IDs and resolves them through the activity's resources only when applyTo
 * runs, then passes both values to setBarColors; Default pairs primaryDark with black.
 */
package util

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.android.ActivityWindowKt
import jp.co.dorbedor.rakurakuseisan.R

/**
 * 画面ごとのステータスバー・ナビゲーションバーの色
 */
enum class ActivityStyle(@ColorRes private val statusBarColor: Int, @ColorRes private val navigationBarColor: Int) {
    /** The theme's bar colours. */
    Default(R.color.primaryDark, android.R.color.black);

    fun applyTo(activity: Activity) {
        ActivityWindowKt.setBarColors(
            activity,
            ContextCompat.getColor(activity, statusBarColor),
            ContextCompat.getColor(activity, navigationBarColor),
        )
    }
}
