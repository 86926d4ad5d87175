/*
 * Application base that lazily builds the root dependency graph with a module wrapping itself,
 * exposes it through generatedComponent(), and in onCreate() injects the application once before
 * calling super.onCreate().
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import app.component.DoubleCheckProvider;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import jp.co.dorbedor.rakurakuseisan.AutomataApplication;

public abstract class InjectedApplication extends Application implements GeneratedComponentManager<Object>  {

  private boolean injected = false;

  private final DoubleCheckProvider componentManagerProvider = new DoubleCheckProvider(new ComponentSupplier() {
    @Override
    public Object get() {
      return AppComponent.builder()
        .appModule(new ApplicationContextModule(InjectedApplication.this))
        .build();
    }
  });

  public final DoubleCheckProvider componentManager() {
    return componentManagerProvider;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectIfNecessary() {
    // The flag is set before inject runs, so repeated calls, including one made during injection,
    // do nothing after the first.
    if (!injected) {
      injected = true;
      ApplicationInjector appInjector =
        (ApplicationInjector) generatedComponent();
      appInjector.inject((AutomataApplication) Contexts.getApplication(this));
    }
  }

  @Override
  public void onCreate() {
    injectIfNecessary();
    super.onCreate();
  }
}
