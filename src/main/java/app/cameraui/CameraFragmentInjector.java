package app.cameraui;

import app.analytics.AnalyticsService;

import jp.co.dorbedor.rakurakuseisan.screen.camera.CameraFragment;

/** Sets the members of CameraFragment that the graph provides. */
public final class CameraFragmentInjector {
  public static void injectAnalyticsTracker(CameraFragment instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
