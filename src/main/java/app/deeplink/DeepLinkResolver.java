/*
 * Looks up the DeepLinkResolver component from a FirebaseApp's component registry; the abstract
 * resolveIntent turns an Intent into an asynchronous Task of PendingDynamicLinkData.
 */
package app.deeplink;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public abstract class DeepLinkResolver {
    /**
     * Uses the default FirebaseApp, so that app must already be initialized.
     */
    public static synchronized DeepLinkResolver getInstance() {
        return fromRegistry(FirebaseApp.getInstance());
    }

    public static synchronized DeepLinkResolver fromRegistry(FirebaseApp componentRegistry) {
        return componentRegistry.get(DeepLinkResolver.class);
    }

    public abstract Task<PendingDynamicLinkData> resolveIntent(Intent intent);
}
