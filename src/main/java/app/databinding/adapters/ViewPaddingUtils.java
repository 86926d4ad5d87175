package app.databinding.adapters;

import android.view.View;

/**
 * Util class to set a single padding edge of a view from a pixel size.
 */
public abstract class ViewPaddingUtils {
  /**
   * Examples: 2.4 gives 2, 0.3 gives 1, 0 gives 0, -0.3 gives -1. The cast truncates toward zero,
   * so -1.7 gives -1.
   */
  private static int roundPixels(final float px) {
    // Round to nearest, but keep any non-zero size at least one pixel.
    final int roundedPx = (int) (px + 0.5f);
    if (roundedPx != 0) {
      return roundedPx;
    }
    return (px == 0) ? 0 : ((px > 0) ? 1 : -1);
  }

  /**
   * Only the bottom edge changes; the other three paddings are read back and kept.
   */
  public static void setPaddingBottom(final View view, final float force) {
    final int val = roundPixels(force);
    view.setPadding(
        view.getPaddingLeft(),
        view.getPaddingTop(),
        view.getPaddingRight(),
        val
    );
  }

  /**
   * Only the top edge changes; the other three paddings are read back and kept.
   */
  public static void setPaddingTop(final View view, final float force) {
    final int val = roundPixels(force);
    view.setPadding(
        view.getPaddingLeft(),
        val,
        view.getPaddingRight(),
        view.getPaddingBottom()
    );
  }
}
