package jp.co.dorbedor.rakurakuseisan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.component.i_2;

import o6.c_2;
import o6.e_2;

import viewinjection.CameraViewInjector;

/**
 * Base class that injects CameraView when it is constructed.
 */
public abstract class InjectableCameraView extends ConstraintLayout
    implements c_2 {

  /**
   * Created lazily without locking, unlike the activity and service bases, so callers must not
   * race from several threads.
   */
  private i_2 componentManager;
  private boolean injected;

  InjectableCameraView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    // This runs before CameraView's own field initializers, so an initializer on an injected field
    // would overwrite the injected value.
    inject();
  }

  public final i_2 getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected i_2 createComponentManager() {
    return new i_2(this, false);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set first, so injection happens at most once per view.
      injected = true;
      ((CameraViewInjector) g())
          .injectInto((CameraView) e_2.a(this));
    }
  }

  /**
   * Gets the generated component.
   *
   * @return The generated component.
   */
  @Override
  public final Object g() {
    return getComponentManager().g();
  }
}
