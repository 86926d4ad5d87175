/*
 * Writes the activity's analyticsService field directly, without checks, so a null is stored as
 * is.
 */
package app.update;

import app.analytics.AnalyticsService;

import jp.co.dorbedor.rakurakuseisan.screen.update.UpdateActivity;

/** Sets the members of UpdateActivity that the graph provides. */
public final class UpdateActivityInjector {
  public static void injectAnalyticsService(UpdateActivity instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
