/*
 * ViewModel for the splash screen. The constructor reads the login URL configuration and, when it
 * is present, the session cookie for its base URL. Whether a cookie was found decides what both
 * logLoginEvent and navigateAfterSplash do. With a cookie, the event records the host, the
 * identifier and a SHA-256 hex digest of the token, and navigation goes to the notice screen if
 * the notice service asks for it, otherwise to the web view. Without a cookie, navigation goes to
 * login and carries the dynamic link.
 */
package app.splash.hilt;

import android.os.Bundle;

import app.analytics.AnalyticsService;
import app.auth.LoginUrlRepository;
import app.base.BaseViewModel;
import app.cookies.CookieSource;
import app.navigation.Transition;
import app.notice.NoticeNavigationService;
import app.draralor.ServiceUrls;
import app.draralor.AccessToken;

import jp.co.dorbedor.rakurakuseisan.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlin.collections.ArraysKt;

import java.security.MessageDigest;

public final class SplashViewModel extends BaseViewModel {
    public SplashViewModel(LoginUrlRepository urlRepository,
                           CookieSource tokenRepository,
                           NoticeNavigationService noticeNavigationService,
                           AnalyticsService analyticsService) {
        Intrinsics.checkNotNullParameter(urlRepository, "urlRepository");
        Intrinsics.checkNotNullParameter(tokenRepository, "tokenRepository");
        Intrinsics.checkNotNullParameter(noticeNavigationService, "noticeNavigationService");
        Intrinsics.checkNotNullParameter(analyticsService, "analyticsService");

        this.noticeNavigationService = noticeNavigationService;
        this.analyticsService = analyticsService;
        this.urlConfig = urlRepository.getLoginUrl();
        // A missing URL config skips the cookie lookup, so tokenInfo ends up null and hasToken
        // false.
        this.tokenInfo = this.urlConfig == null ? null : tokenRepository.getSessionCookie(this.urlConfig.getBaseUrl());
        this.hasToken = this.tokenInfo != null;
    }

    @Override
    public void handleAction(int value) {
    }

    private final NoticeNavigationService noticeNavigationService;
    private final AnalyticsService analyticsService;

    private final ServiceUrls urlConfig;
    private final AccessToken tokenInfo;
    private final boolean hasToken;

    // Sends a login event carrying the host, the schema and a SHA-256 hex hash of the stored token.
    public final void logLoginEvent() {
        try {
            // Without a stored cookie nothing is hashed and no event is sent.
            if(this.hasToken) {
                MessageDigest localMessageDigest = MessageDigest.getInstance("SHA-256");
                AccessToken localTokenInfo = this.tokenInfo;
                String token = localTokenInfo == null ? null : localTokenInfo.getToken();

                byte[] tokenBytes = null;
                if(token != null) {
                    tokenBytes = token.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(tokenBytes, "getBytes(...)");
                }

                // Throws NullPointerException if the cookie holds a null token; the catch below
                // rethrows it unchanged.
                Intrinsics.checkNotNull(tokenBytes);
                byte[] byteArray = localMessageDigest.digest(tokenBytes);
                Intrinsics.checkNotNullExpressionValue(byteArray, "digest(...)");

                // The empty separator, prefix and postfix with limit -1 join every byte, so a
                // 32-byte SHA-256 digest becomes a 64-character lowercase hex string.
                String hash = ArraysKt.joinToString(byteArray, "", "", "", -1, "...", HexByteFormatter.INSTANCE);

                String key = "host";
                String schema = null;

                Bundle bundle = new Bundle();
                ServiceUrls localServiceUrls = this.urlConfig;
                String host = localServiceUrls == null ? null : localServiceUrls.getHost();
                bundle.putString(key, host);

                key = "schema";
                localServiceUrls = this.urlConfig;
                if(localServiceUrls != null) {
                    schema = localServiceUrls.getIdentifier();
                }

                bundle.putString(key, schema);

                key = "token";
                bundle.putString(key, hash);

                this.analyticsService.logEvent("ログイン", bundle);
            }
        }
        catch (Throwable e) {
            // Lets checked exceptions such as NoSuchAlgorithmException from getInstance escape
            // without wrapping or declaring them.
            throw rethrowUnchecked(e);
        }
    }

    public final void navigateAfterSplash(String dynamicLink) {
        // With no cookie, navigation goes to login and forwards the dynamic link, possibly null,
        // in the bundle.
        if(!this.hasToken) {
            Bundle bundle = new Bundle();
            int resId = R.id.action_splashFragment_to_loginFragment;
            bundle.putString("dynamicLink", dynamicLink);
            this.navigate(resId, Transition.Style.Default.INSTANCE, bundle);
        } else if(this.noticeNavigationService.shouldShowNotice()) {
            // The third argument, the bundle, is left empty.
            this.navigate(R.id.action_splashFragment_to_noticeFragment, Transition.Style.Default.INSTANCE, null);
        } else {
            this.navigate(R.id.action_splashFragment_to_rrssWebViewFragment, Transition.Style.Default.INSTANCE, null);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as it is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
