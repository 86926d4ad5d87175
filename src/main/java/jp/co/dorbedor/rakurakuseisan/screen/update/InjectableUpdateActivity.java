/*
 * Injects UpdateActivity's dependencies from an activity component that its own
 * ActivityComponentManager builds on first use. A listener registered in the constructor calls
 * inject when a context is available. onCreate then fetches the manager's view-model creation
 * state and hands it the default creation extras, and onDestroy clears them. The manager is
 * created at most once under a lock, so generatedComponent, inject and onCreate share one
 * instance.
 */
package jp.co.dorbedor.rakurakuseisan.screen.update;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.component.ActivityComponentManager;
import app.component.ViewModelCreationState;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import updateinjection.UpdateActivityInjector;

/**
 * Base class that injects UpdateActivity once a context is available.
 */
public abstract class InjectableUpdateActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {

  /**
   * Stays null unless the application is a component manager; onDestroy checks for that.
   */
  private ViewModelCreationState creationState;

  /**
   * Volatile so that the unlocked first check in componentManager sees a manager another thread
   * has fully built.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  InjectableUpdateActivity() {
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

  private void initComponentManager() {
    // The creation state is fetched only when the application object is a
    // GeneratedComponentManager; otherwise creationState stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      creationState = componentManager().getCreationState();
      // Extras are attached only when the state reports that it is releasable.
      if (creationState.isReleasable()) {
        creationState.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the generated component.
   *
   * @return the generated component
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes this activity and the superclass factory to
    // DefaultViewModelFactories.getActivityFactory and returns the factory it builds.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponentManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (creationState != null) {
      creationState.clearExtras();
    }
  }

  /**
   * Returns the component manager, creating it on first use.
   *
   * @return the cached component manager
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this activity.
   *
   * @return a new component manager
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a repeated call never injects a second time.
      injected = true;
      ((UpdateActivityInjector) generatedComponent())
          .inject((UpdateActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
