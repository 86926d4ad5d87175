/*
 * Hides the soft keyboard for the window a view belongs to. It does nothing when the input method
 * service can't be obtained from the view's context.
 */
package app.android;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public abstract class SoftKeyboardKt {
    public static final void hideKeyboard(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        InputMethodManager inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager.class);
        if (inputMethodManager != null) {
            // The token ties the request to this view's window. Flag 0 sets no extra conditions on
            // hiding.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
