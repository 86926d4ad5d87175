package app.component;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.Preconditions;

/**
 * Context wrappers for fragments whose members come from the graph.
 */
public final class ContextWrappers {
  private ContextWrappers() {
  }

  /**
   * Wraps a fragment's context, or its layout inflater's. The layout inflater it hands out is a
   * clone bound to this wrapper.
   */
  public static final class FragmentContextWrapper extends ContextWrapper {
    private LayoutInflater baseInflater;
    private LayoutInflater inflater;

    FragmentContextWrapper(Context base, Fragment fragment) {
      super(Preconditions.checkNotNull(base));
      Preconditions.checkNotNull(fragment);
    }

    FragmentContextWrapper(LayoutInflater baseInflater, Fragment fragment) {
      super(Preconditions.checkNotNull(Preconditions.checkNotNull(baseInflater).getContext()));
      this.baseInflater = baseInflater;
      Preconditions.checkNotNull(fragment);
    }

    @Override
    public Object getSystemService(String name) {
      if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
        return getBaseContext().getSystemService(name);
      }
      if (inflater == null) {
        if (baseInflater == null) {
          baseInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        }
        inflater = baseInflater.cloneInContext(this);
      }
      return inflater;
    }
  }
}
