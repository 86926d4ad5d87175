package intents

import android.content.Context
import android.content.Intent

/**
 * True when an installed app can handle [intent].
 */
fun Context.canResolve(intent: Intent): Boolean = intent.resolveActivity(packageManager) != null
