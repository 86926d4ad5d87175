package app.splash.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.base.BaseViewModel;

import jp.co.dorbedor.rakurakuseisan.screen.splash.SplashFragment;

import o6.c_2;

/**
 * Base for the splash fragment that wraps its context and injects its members when attached.
 * Instances must not be retained across attaches to different contexts.
 */
public abstract class HiltSplashFragment<ViewModelType extends BaseViewModel> extends BaseFragment<ViewModelType> implements c_2 {
  private ContextWrapper contextWrapper;

  private boolean contextReady;

  /**
   * This lock is used to achieve a double-check locking.
   */
  private final Object componentLock = new Object();

  private volatile m6.f_2 componentManager;

  // Set once the fragment's members have been injected.
  private boolean injected = false;

  /**
   * Builds the wrapper only once. Later attaches reuse the first wrapper, and contextReady keeps
   * the result computed from that first context.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = m6.f_2.b(super.getContext(), this);
      contextReady = i6.a_2.a(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        m6.f_2.c(inflater, this)
    );
  }

  /**
   * Double-checked locking: the field is volatile, so the unlocked read sees a fully built
   * manager, and creation runs at most once.
   */
  public final m6.f_2 getComponentManager() {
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
  protected m6.f_2 createComponentManager() {
    return new m6.f_2(this);
  }


  /**
   * The flag makes injection run once even when both onAttach overloads fire for one attach.
   */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((SplashFragmentInjector) g())
          .injectFragment((SplashFragment) o6.e_2.a(this));
    }
  }

  @Override
  public final Object g() {
    return getComponentManager().g();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return l6.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // The fragment must not be attached again to a different context.
    o6.d_2.c(
        contextWrapper == null
            || m6.f_2.d(contextWrapper)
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
    // Returns null only before any context was ready. Once contextReady is set, the cached wrapper
    // is returned even after super.getContext() goes null.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }
}
