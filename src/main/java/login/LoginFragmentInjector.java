/*
 * Writes the graph's AnalyticsService straight into the fragment's analyticsService field, so that
 * field cannot be private.
 */
package login;

import app.analytics.AnalyticsService;

import jp.co.dorbedor.rakurakuseisan.screen.login.LoginFragment;

/** Sets the members of LoginFragment that the graph provides. */
public final class LoginFragmentInjector {
  public static void injectAnalyticsTracker(LoginFragment instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
