/*
 * Writes the activity's analyticsService field directly, without checks; a null is stored as is.
 */
package app.sub;

import app.analytics.AnalyticsService;

import jp.co.dorbedor.rakurakuseisan.screen.SubActivity;

/** Sets the members of SubActivity that the graph provides. */
public final class SubActivityInjector {
  public static void injectAnalyticsTracker(SubActivity instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
