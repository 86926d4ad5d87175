/*
 * Base for the splash fragment that ties it to a Hilt fragment component. On attach it wraps the
 * host context, then injects members once through the generated component cast to
 * SplashFragmentInjector. The component manager is created lazily under double-checked locking and
 * backs generatedComponent. Layout inflaters and getContext hand out the wrapped context, and the
 * default ViewModel factory is routed through Hilt's fragment factories.
 */
package app.splash.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.base.BaseViewModel;

import app.component.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import jp.co.dorbedor.rakurakuseisan.screen.splash.SplashFragment;

public abstract class HiltSplashFragment<ViewModelType extends BaseViewModel> extends BaseFragment<ViewModelType> implements GeneratedComponentManagerHolder {
  /**
   * Created on the first ensureContext and reused afterwards; onAttach(Activity) compares its
   * unwrapped context with each later activity.
   */
  private ContextWrapper contextWrapper;

  /**
   * When true, getContext keeps returning the existing wrapper even after the base context has
   * become null.
   */
  private boolean contextReady;

  /**
   * This lock is used to achieve a double-check locking.
   */
  private final Object componentLock = new Object();

  private volatile FragmentComponentManager componentManager;

  // Set once the fragment's members have been injected.
  private boolean injected = false;

  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto the Hilt inflater wrapper, so views inflated here get that context
    // rather than the plain host context.
    return inflater.cloneInContext(
        FragmentComponentManager.createInflaterWrapper(inflater, this)
    );
  }

  public final FragmentComponentManager componentManager() {
    // The volatile read skips the lock once the manager is set. The second null check inside the
    // lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }


  protected void injectFragment() {
    // Both onAttach overloads call this, so the flag keeps injection to a single run.
    if (!injected) {
      injected = true;
      ((SplashFragmentInjector) generatedComponent())
          .injectFragment((SplashFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // The fragment must not be attached again to a different context.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.unwrapContext(contextWrapper)
            == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContext();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no base context and the flag is off; otherwise it returns
    // the wrapper, creating it if needed.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }
}
