/*
 * Stateless; each call delegates to moshiModule.provideMoshi, which alone decides whether the
 * instance is shared.
 */
package app.json;

import com.squareup.moshi.Moshi;

/** Provides the app's Moshi from MoshiModule. */
public final class ConfigModule_ProvideConfigFactory {
  public static Moshi proxyProvideConfig(MoshiModule moshiModule) {
    return moshiModule.provideMoshi();
  }
}
