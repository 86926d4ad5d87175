package app.bindingadapter;

import io.supercharge.shimmerlayout.ShimmerLayout;

public abstract class ShimmerBindingAdapter {
  /**
   * Starts the shimmer animation, or stops it.
   */
  public static void setShimmering(ShimmerLayout view, boolean shimmering) {
    if (shimmering) {
      view.startShimmerAnimation();
    } else {
      view.stopShimmerAnimation();
    }
  }
}
