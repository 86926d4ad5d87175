/*
 * Gives a Kotlin extension-style accessor for the resolver.
 */
package app.deeplink;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.Firebase;

public abstract class DeepLinkResolverKt {
    public static final DeepLinkResolver getDeepLinkResolver(Firebase componentContext) {
        // The Firebase receiver is only null-checked; the resolver always comes from the default
        // app, and a null result fails fast.
        Intrinsics.checkNotNullParameter(componentContext, "<this>");
        DeepLinkResolver deepLinkResolver = DeepLinkResolver.getInstance();
        Intrinsics.checkNotNullExpressionValue(deepLinkResolver, "getInstance()");
        return deepLinkResolver;
    }
}
