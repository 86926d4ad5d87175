package app.di;

import app.component.ActivityComponentManager;
import app.component.ActivityRetainedComponentManager;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component that an activity's configuration changes don't end.
 */
public abstract class ActivityRetainedComponent implements GeneratedComponent,
    dagger.hilt.android.components.ActivityRetainedComponent,
    ActivityComponentManager.ActivityBuilderEntryPoint,
    ActivityRetainedComponentManager.RetainedComponentBuilderEntryPoint {
  @Override
  public abstract ActivityComponentBuilder activityComponentBuilder();

  @Override
  public abstract ActivityRetainedLifecycle componentBuilder();
}
