/*
 * Static helpers that make an activity's window lay out edge to edge under the system bars and
 * tint those bars. The combined method runs the layout step first and then the colour step, and
 * each helper rejects a null activity.
 */
package app.android;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityWindowKt {
    public static final void setLayoutFullscreen(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        View view = activity.getWindow().getDecorView();
        int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        // The three layout flags are ORed into the decor view's current flags, so any flags
        // already set there are kept and not replaced.
        view.setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static final void setFullscreenWithBarColors(Activity activity, int statusBarColor, int navigationBarColor) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // Layout comes before colouring. The colour step only sets the two bar colours and does
        // not touch the visibility flags.
        ActivityWindowKt.setLayoutFullscreen(activity);
        ActivityWindowKt.setBarColors(activity, statusBarColor, navigationBarColor);
    }

    public static final void setBarColors(Activity activity, int statusBarColor, int navigationBarColor) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        activity.getWindow().setStatusBarColor(statusBarColor);
        activity.getWindow().setNavigationBarColor(navigationBarColor);
    }
}
