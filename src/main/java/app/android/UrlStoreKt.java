/*
 * Returns the login service URLs held by the repository. If it holds none, it throws
 * IllegalStateException instead of returning null.
 */
package app.android;

import app.draralor.ServiceUrls;
import app.auth.LoginUrlRepository;
import kotlin.jvm.internal.Intrinsics;

public abstract class UrlStoreKt {
    public static final ServiceUrls requireUrl(LoginUrlRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "<this>");
        ServiceUrls serviceUrls = repository.getLoginUrl();
        if (serviceUrls == null) {
            throw new IllegalStateException("illegal application state. url not found.");
        }
        return serviceUrls;
    }
}
