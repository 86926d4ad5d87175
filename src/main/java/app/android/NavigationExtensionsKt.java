/*
 * Navigation helpers. One goes to a destination after popping the back stack up to and including a
 * source entry. The other navigates with the clear-top activity flag.
 */
package app.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import kotlin.jvm.internal.Intrinsics;

public abstract class NavigationExtensionsKt {
    public static final void navigateTo(NavController navController, int source, int destination, Bundle bundle) {
        Intrinsics.checkNotNullParameter(navController, "<this>");
        // Pops the back stack up to and including the source destination.
        NavOptions.Builder builder = new NavOptions.Builder().setPopUpTo(source, true, false);
        navController.navigate(destination, bundle, builder.build());
    }

    public static final void navigateSingleTop(NavController navController, int destination, Bundle bundle) {
        Intrinsics.checkNotNullParameter(navController, "<this>");
        // The clear-top flag takes effect only when the destination starts an activity. Then the
        // activities above an existing instance of it are finished instead of a new copy being
        // stacked.
        navController.navigate(destination, bundle, null, new ActivityNavigator.Extras.Builder().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).build());
    }
}
