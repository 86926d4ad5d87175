/*
 * Static member-injection helper that writes the given analytics service into the SplashFragment's
 * analyticsService field.
 */
package app.splash.hilt;

import app.analytics.AnalyticsService;

import jp.co.dorbedor.rakurakuseisan.screen.splash.SplashFragment;

public abstract class SplashInjectionHelper {
    public static void injectAnalyticsService(SplashFragment splashFragment,
                                              AnalyticsService analyticsService) {
        splashFragment.analyticsService = analyticsService;
    }
}
