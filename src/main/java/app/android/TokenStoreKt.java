/*
 * Looks up the session token stored for a URL. If none is stored, it throws IllegalStateException
 * with the URL in the message, so callers get either a token or an exception and never null.
 */
package app.android;

import app.draralor.AccessToken;
import okhttp3.HttpUrl;
import app.cookies.CookieSource;
import kotlin.jvm.internal.Intrinsics;

public abstract class TokenStoreKt {
    public static final AccessToken requireToken(CookieSource cookieSource, HttpUrl url) {
        Intrinsics.checkNotNullParameter(cookieSource, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        AccessToken accessToken = cookieSource.getSessionCookie(url);
        if (accessToken == null) {
            throw new IllegalStateException("illegal application state. access token is not stored. url:" + url);
        }
        return accessToken;
    }
}
