package jp.co.dorbedor.rakurakuseisan.screen;

import android.content.Context;

import injection.InjectableActivity;
import injection.MainActivityInjector;

import c.b_2;

import o6.c_2;
import o6.e_2;

/**
 * Base class that injects MainActivity once a context is available.
 */
public abstract class InjectableMainActivity extends InjectableActivity {

  /**
   * Set before the injector runs, so a second or re-entrant inject() call does nothing.
   */
  private boolean injected = false;

  InjectableMainActivity() {
    setupInjector();
  }

  private void setupInjector() {
    F(new b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Injection runs at most once per instance, however often the callback fires.
    if (!injected) {
      injected = true;
      ((MainActivityInjector) ((c_2) e_2.a(this)).g())
          .inject((MainActivity) e_2.a(this));
    }
  }

}
