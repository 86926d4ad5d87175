/*
 * Binds the sub-activity layout, which must hold a close button and a navigation host container.
 * inflate builds the tree from R.layout.activity_sub and delegates to bind. bind resolves both
 * children in order and returns a holder that exposes them together with the root. Every reference
 * is fixed once bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import jp.co.dorbedor.rakurakuseisan.R;

public final class ActivitySubBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageButton closeButton;

  public final FragmentContainerView navHostFragment;

  private ActivitySubBinding(ConstraintLayout rootView,
      AppCompatImageButton closeButton, FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.navHostFragment = navHostFragment;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySubBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySubBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps bind working on the layout root instead of the parent; the
    // later addView does the attaching. With a null parent, attachToParent must stay false.
    View root = inflater.inflate(R.layout.activity_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySubBinding bind(View rootView) {
    // Leaving the block means a required view is missing; id then names it.
    int id;
    missingId: {
      // Lookups run in declaration order, so if both views are missing, the exception names the
      // close button.
      id = R.id.close_button;
      AppCompatImageButton closeButton =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type makes this cast throw
      // ClassCastException.
      return new ActivitySubBinding((ConstraintLayout) rootView, closeButton, navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
