package app.di;

import dagger.hilt.internal.GeneratedComponent;

/**
 * A view's component inside a fragment.
 */
public abstract class ViewWithFragmentComponent implements GeneratedComponent,
    dagger.hilt.android.components.ViewWithFragmentComponent {
}
