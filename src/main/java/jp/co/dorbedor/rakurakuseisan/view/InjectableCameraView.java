/*
 * Injects CameraView's dependencies as soon as the layout is constructed, using a
 * ViewComponentManager that componentManager creates on first use. The constructor calls inject
 * after super, and inject reaches the component through generatedComponent. The injected flag
 * keeps later calls from injecting again.
 */
package jp.co.dorbedor.rakurakuseisan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import viewinjection.CameraViewInjector;

/**
 * Base class that injects CameraView when it is constructed.
 */
public abstract class InjectableCameraView extends ConstraintLayout
    implements GeneratedComponentManagerHolder {

  private ViewComponentManager componentManager;
  private boolean injected;

  InjectableCameraView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    // Runs after super so that the view is fully set up as a ConstraintLayout before the component
    // manager is handed this view.
    inject();
  }

  public final ViewComponentManager componentManager() {
    // No lock guards this creation: the first caller creates the manager and later calls reuse the
    // cached one.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a call made during injection returns early.
      injected = true;
      ((CameraViewInjector) generatedComponent())
          .inject((CameraView) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Gets the generated component.
   *
   * @return The generated component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
