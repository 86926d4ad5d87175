/*
 * Tracks the CreationExtras given when the retained component was made, with a scope that, while
 * set, blocks setExtras from replacing them.
 */
package app.component;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelCreationState {
    private final boolean extrasMissing;
    private SavedStateHandle scope;
    private CreationExtras extras;

    ViewModelCreationState(CreationExtras extras) {
        // Records whether the extras were null at construction; clearExtras and setExtras do not
        // change it.
        this.extrasMissing = extras == null;
        this.extras = extras;
    }

    public void clearExtras() {
        extras = null;
    }

    public boolean isReleasable() {
        // True only when both scope and extras are null, for example after clearExtras on a state
        // whose scope was never set.
        return scope == null && extras == null;
    }

    public void setExtras(CreationExtras extras) {
        if (scope != null) {
            return;
        }
        this.extras = extras;
    }
}
