package app.deeplink;

import android.content.Intent;

import g3.j_2;

import l4.f_2;

public abstract class DeepLinkResolver {
    public static synchronized DeepLinkResolver getInstance() {
        return fromRegistry(f_2.l());
    }

    public static synchronized DeepLinkResolver fromRegistry(f_2 componentRegistry) {
        // A null lookup result passes the cast and is returned as null.
        return (DeepLinkResolver) componentRegistry.j(DeepLinkResolver.class);
    }

    public abstract j_2 resolveIntent(Intent intent);
}
