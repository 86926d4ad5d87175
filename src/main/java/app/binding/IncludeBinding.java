/*
 * Wraps the root of an included layout. bind rejects null with a NullPointerException, and a root
 * that is not a LinearLayout fails at the cast.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class IncludeBinding {
  private final LinearLayout rootView;

  private IncludeBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public static IncludeBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeBinding((LinearLayout) rootView);
  }
}
