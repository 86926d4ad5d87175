package app.context;

import android.content.Context;
import android.content.SharedPreferences;

/** Provides the app's default shared preferences. */
public final class SharedPreferencesModule_ProvideSharedPreferencesFactory {
  public static SharedPreferences proxyProvideSharedPreferences(Context context) {
    return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
  }
}
