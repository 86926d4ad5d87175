package app.android;

import app.draralor.AccessToken;
import fc.Url;
import app.cookies.CookieSource;
import y8.Intrinsics;

public abstract class TokenStoreKt {
    /**
     * Throws instead of returning null. Call it only once a token is stored for this url; the url
     * is included in the message.
     */
    public static final AccessToken requireToken(CookieSource cookieSource, Url url) {
        Intrinsics.checkNotNullParameter(cookieSource, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        AccessToken accessToken = cookieSource.findToken(url);
        if (accessToken == null) {
            throw new IllegalStateException("illegal application state. access token is not stored. url:" + url);
        }
        return accessToken;
    }
}
