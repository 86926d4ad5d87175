/*
 * Injects SubActivity's dependencies through the component this activity holds, started by a
 * listener registered in the constructor that fires once a context is available. The injected flag
 * lets inject do its work at most once, however often it is called.
 */
package jp.co.dorbedor.rakurakuseisan.screen;

import android.content.Context;

import injection.InjectableActivity;
import injection.SubActivityInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects SubActivity once a context is available.
 */
public abstract class InjectableSubActivity extends InjectableActivity {

  private boolean injected = false;

  InjectableSubActivity() {
    setupInjector();
  }

  private void setupInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a call made during injection returns early
      // instead of injecting twice.
      injected = true;
      ((SubActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((SubActivity) UnsafeCasts.unsafeCast(this));
    }
  }

}
