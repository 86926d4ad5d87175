package jp.co.dorbedor.rakurakuseisan.screen.update;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.u0_2;

import c.b_2;

import app.component.a_2;
import app.component.g_2;

import o6.c_2;
import o6.e_2;

import updateinjection.UpdateActivityInjector;

/**
 * Base class that injects UpdateActivity once a context is available.
 */
public abstract class InjectableUpdateActivity extends AppCompatActivity
    implements c_2 {

  /**
   * Stays null unless the application is an o6.b_2; onDestroy checks for that.
   */
  private g_2 componentManager;

  /**
   * Volatile, so a manager published under componentLock is seen fully built by other threads.
   */
  private volatile a_2 componentImpl;
  private final Object componentLock = new Object();
  private boolean injected = false;

  InjectableUpdateActivity() {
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

  private void initComponentManager() {
    // Under any other application class the manager is never set up.
    if (getApplication() instanceof o6.b_2) {
      componentManager = getComponentManager().b();
      if (componentManager.b()) {
        componentManager.c(p());
      }
    }
  }

  /**
   * Returns the generated component.
   *
   * @return the generated component
   */
  @Override
  public final Object g() {
    return getComponentManager().g();
  }

  @Override
  public u0_2.b_2 n() {
    return l6.a_2.a(this, super.n());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponentManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when initComponentManager skipped setup, so nothing is released then.
    if (componentManager != null) {
      componentManager.a();
    }
  }

  /**
   * Returns the component manager, creating it on first use.
   *
   * @return the cached component manager
   */
  public final a_2 getComponentManager() {
    // Double-checked locking: the unlocked read skips the lock after creation, and the second
    // check stops two threads from both creating a manager.
    if (componentImpl == null) {
      synchronized (componentLock) {
        if (componentImpl == null) {
          componentImpl = createComponentManager();
        }
      }
    }
    return componentImpl;
  }

  /**
   * Creates the component manager for this activity.
   *
   * @return a new component manager
   */
  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  protected void inject() {
    // The flag is set first, so a re-entrant call during injection returns at once.
    if (!injected) {
      injected = true;
      ((UpdateActivityInjector) g())
          .inject((UpdateActivity) e_2.a(this));
    }
  }
}
