package app.di;

import dagger.hilt.internal.GeneratedComponent;
import jp.co.dorbedor.rakurakuseisan.view.CameraView;
import viewinjection.CameraViewInjector;

/**
 * A view's component (views built outside a fragment's bindings).
 */
public abstract class ViewComponent implements GeneratedComponent,
    dagger.hilt.android.components.ViewComponent, CameraViewInjector {
  @Override
  public abstract void inject(CameraView cameraView);
}
