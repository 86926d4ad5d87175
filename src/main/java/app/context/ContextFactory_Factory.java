package app.context;

import android.content.Context;

import dagger.internal.Preconditions;

/** Provides the application's context. */
public final class ContextFactory_Factory {
  public static Context proxyProvideContext(Context context) {
    return Preconditions.checkNotNullFromProvides(context);
  }
}
