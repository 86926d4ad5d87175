package app.cameraview;

import app.camera.sizes.PictureSizeSelector;

import jp.co.dorbedor.rakurakuseisan.view.CameraView;

/** Sets the members of CameraView that the graph provides. */
public final class CameraViewInjector {
  public static void injectPictureSizeSelector(CameraView instance, PictureSizeSelector pictureSizeSelector) {
    instance.sizeSelector = pictureSizeSelector;
  }
}
