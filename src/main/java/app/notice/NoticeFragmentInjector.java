/*
 * Writes the fragment's analyticsService field directly, without checks; a null is stored as is.
 */
package app.notice;

import app.analytics.AnalyticsService;

import jp.co.dorbedor.rakurakuseisan.screen.notice.NoticeFragment;

/** Sets the members of NoticeFragment that the graph provides. */
public final class NoticeFragmentInjector {
  public static void injectAnalyticsTracker(NoticeFragment instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
