/*
 * Writes the fragment's analyticsService field directly, without checks; a null is stored as is.
 */
package app.rrss.webview;

import app.analytics.AnalyticsService;

import jp.co.dorbedor.rakurakuseisan.screen.rrss.RrssWebViewFragment;

/** Sets the members of RrssWebViewFragment that the graph provides. */
public final class RrssWebViewFragmentInjector {
  public static void injectAnalyticsTracker(RrssWebViewFragment instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
