package app.deeplink

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar

/**
 * Stand-in for Firebase Dynamic Links, which is not served: the DeepLinkResolver that library would
 * provide. The link is the data of the intent that opened the activity (the app link that the
 * manifest routes to it), or none.
 */
class IntentDeepLinkResolver : DeepLinkResolver() {
    override fun resolveIntent(intent: Intent?): Task<PendingDynamicLinkData?> =
        Tasks.forResult(intent?.data?.let { PendingDynamicLinkData(DynamicLinkData(it.toString(), 0L)) })
}

/**
 * Registers IntentDeepLinkResolver with Firebase's components (named in the manifest).
 */
class DeepLinkRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> =
        listOf(Component.builder(DeepLinkResolver::class.java).factory { IntentDeepLinkResolver() }.build())
}
