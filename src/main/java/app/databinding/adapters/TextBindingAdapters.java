package app.databinding.adapters;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ListenerUtil;
import androidx.databinding.library.baseAdapters.R;

/**
 * Text property handling for the TextView databinding adapter.
 */
public abstract class TextBindingAdapters {
  /**
   * Returns the text of the view as a string.
   */
  public static String getTextString(final TextView view) {
    return view.getText().toString();
  }

  /**
   * Compares characters only and ignores spans. Two nulls are equal and a null against a non-null
   * differs. Example: "ab" and a styled "ab" give false.
   */
  private static boolean textDiffers(final CharSequence lhs, final CharSequence rhs) {
    if ((lhs == null) != (rhs == null)) {
      return true;
    }
    if (lhs == null) {
      return false;
    }

    final int length = lhs.length();
    if (length != rhs.length()) {
      return true;
    }

    for (int i = 0; i < length; i++) {
      if (lhs.charAt(i) != rhs.charAt(i)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Set any object as text, but do not assign if they're the same
   * to avoid infinite recursion of change listeners.
   */
  public static void setTextIfChanged(final TextView view, final CharSequence text) {
    final CharSequence oldText = view.getText();
    // Null counts the same as empty text.
    if (text == oldText || (text == null && oldText.length() == 0)) {
      return;
    }
    if (text instanceof Spanned) {
      // It's possible that the Spanned are the same, but not the same object,
      // so to avoid an infinite loop of changes, have to check equality here.
      if (text.equals(oldText)) {
        return; // No change in the spans, so don't set anything.
      }
    } else if (!textDiffers(text, oldText)) {
      return; // No content changes, so don't set anything.
    }
    view.setText(text);
  }

  /**
   * Listener accepted by bindTextWatcher; only checked for null.
   */
  public interface BeforeChangeListener {
  }

  /**
   * Listener accepted by bindTextWatcher; only checked for null.
   */
  public interface AfterChangeListener {
  }

  /**
   * Listener accepted by bindTextWatcher; only checked for null.
   */
  public interface ChangeListener {
  }

  /**
   * Creates new TextWatcher and removing current text watcher.
   */
  public static void bindTextWatcher(
      final TextView view,
      final BeforeChangeListener beforeTextChanged,
      final AfterChangeListener afterTextChanged,
      final ChangeListener textAttrChanged,
      final InverseBindingListener textWatcherInverseBindingListener
  ) {
    // With all four listeners null, no watcher is created: the old one is removed and none is
    // added.
    final TextWatcher newValue;
    if (beforeTextChanged == null
        && textAttrChanged == null
        && afterTextChanged == null
        && textWatcherInverseBindingListener == null) {
      newValue = null;
    } else {
      newValue = new TextWatcher() {
        @Override
        public void beforeTextChanged(
            final CharSequence s,
            final int start,
            final int count,
            final int after
        ) {
        }

        @Override
        public void onTextChanged(
            final CharSequence s,
            final int start,
            final int before,
            final int count
        ) {
          // Only the inverse listener is ever called; the other three only decide whether a
          // watcher exists.
          if (textWatcherInverseBindingListener != null) {
            textWatcherInverseBindingListener.onChange();
          }
        }

        @Override
        public void afterTextChanged(final Editable s) {
        }
      };
    }

    final TextWatcher oldValue = (TextWatcher) ListenerUtil.trackListener(view, newValue, R.id.textWatcher);
    // Removing the previous watcher before adding the new one keeps rebinding from stacking
    // watchers on the view.
    if (oldValue != null) {
      view.removeTextChangedListener(oldValue);
    }
    if (newValue != null) {
      view.addTextChangedListener(newValue);
    }
  }
}
