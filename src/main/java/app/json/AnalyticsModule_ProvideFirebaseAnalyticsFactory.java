/*
 * Holds no state; each call returns FirebaseAnalytics.getInstance for the given context, and the
 * library keeps that as one shared instance.
 */
package app.json;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Provides Firebase Analytics for the application's context. */
public final class AnalyticsModule_ProvideFirebaseAnalyticsFactory {
  public static FirebaseAnalytics proxyProvideFirebaseAnalytics(Context context) {
    return FirebaseAnalytics.getInstance(context);
  }
}
