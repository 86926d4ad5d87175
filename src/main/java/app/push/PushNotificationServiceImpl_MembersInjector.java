/*
 * Static setters that fill the push service's five dependency fields one at a time. Nothing here
 * enforces an order or checks that all five are set, so the service sees each field only after its
 * setter has run.
 */
package app.push;

import jp.co.dorbedor.rakurakuseisan.service.pushNotification.PushNotificationServiceImpl;

import app.analytics.AnalyticsService;
import app.network.ApiService;
import app.auth.LoginUrlRepository;
import app.cookies.CookieSource;

/**
 * Each method writes one field directly and checks nothing: a null service throws
 * NullPointerException, a null dependency is stored as is.
 */
public abstract class PushNotificationServiceImpl_MembersInjector {
    public static void injectAnalyticsService(PushNotificationServiceImpl pushNotificationServiceImpl, AnalyticsService analyticsService) {
        pushNotificationServiceImpl.analyticsService = analyticsService;
    }

    public static void injectApiService(PushNotificationServiceImpl pushNotificationServiceImpl, ApiService apiService) {
        pushNotificationServiceImpl.apiService = apiService;
    }

    /**
     * The NotificationSink is stored in the field named notificationProviderService.
     */
    public static void injectNotificationProviderService(PushNotificationServiceImpl pushNotificationServiceImpl, NotificationSink notificationSink) {
        pushNotificationServiceImpl.notificationProviderService = notificationSink;
    }

    /**
     * The CookieSource is stored in the field named tokenRepository.
     */
    public static void injectTokenRepository(PushNotificationServiceImpl pushNotificationServiceImpl, CookieSource cookieSource) {
        pushNotificationServiceImpl.tokenRepository = cookieSource;
    }

    public static void injectUrlRepository(PushNotificationServiceImpl pushNotificationServiceImpl, LoginUrlRepository loginUrlRepository) {
        pushNotificationServiceImpl.urlRepository = loginUrlRepository;
    }
}
