package app.cameraui;

/** Key of CameraViewModel in the graph's view-model factory: the graph builds that view model. */
public final class CameraViewModelKey {
  public static Boolean provide() { return true; }
}
