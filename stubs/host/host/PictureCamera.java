// Stand-in for the camera hardware's own work, which Robolectric's ShadowCamera lacks: focusing ends at once
// (in focus), and a shot delivers a JPEG of the set picture size (a plain black image) to the picture
// callback through the main looper, as a device's camera does. Tests install it with @Config(shadows = ...).
package host;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class PictureCamera extends ShadowCamera {
  @RealObject private Camera camera;
  private final Handler main = new Handler(Looper.getMainLooper());

  @Implementation
  @Override
  protected void autoFocus(Camera.AutoFocusCallback callback) {
    main.post(() -> callback.onAutoFocus(true, camera));
  }

  @Implementation
  protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
      Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
    Camera.Size size = getParameters().getPictureSize();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      ImageIO.write(new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB), "jpg", out);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    if (shutter != null) shutter.onShutter();
    if (jpeg != null) main.post(() -> jpeg.onPictureTaken(out.toByteArray(), camera));
  }
}
