/*
 * Member-injection entry for a view; the caller passes the CameraView.
 */
package viewinjection;

import jp.co.dorbedor.rakurakuseisan.view.CameraView;

/** Injects CameraView's members. */
public interface CameraViewInjector {
  void inject(CameraView cameraView);
}
