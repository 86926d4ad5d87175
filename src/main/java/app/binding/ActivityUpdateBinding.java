/*
 * Binds the update screen layout: a button, an image and a message text that must all exist under
 * a ConstraintLayout root. inflate builds the tree from R.layout.activity_update, attaches it if
 * asked, and calls bind. bind checks each child in turn and fails fast with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import jp.co.dorbedor.rakurakuseisan.R;

public final class ActivityUpdateBinding {
  private final ConstraintLayout rootView;

  public final Button button;

  public final ImageView image;

  public final TextView message;

  private ActivityUpdateBinding(ConstraintLayout rootView, Button button,
      ImageView image, TextView message) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.message = message;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUpdateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is attached separately so that bind always receives the inflated layout root,
    // whatever attachToParent says.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUpdateBinding bind(View rootView) {
    // Leaving the block means a required view is missing; id then names it.
    int id;
    missingId: {
      // Order of checks is button, image, message; only the first missing view is reported, even
      // if later ones are also absent.
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ActivityUpdateBinding((ConstraintLayout) rootView, button, image, message);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/name, so
    // the error names the view, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
