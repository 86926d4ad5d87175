package app.di;

import java.util.Set;

import app.builders.ActivityRetainedComponentBuilder;
import app.component.ActivityRetainedComponentManager;
import app.component.ServiceComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application's component: the root of the graph that AppComponent builds.
 */
public abstract class ApplicationComponent implements GeneratedComponent, ApplicationInjector,
    ActivityRetainedComponentManager.ActivityRetainedBuilderEntryPoint,
    ServiceComponentManager.ServiceBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {
  @Override
  public abstract ActivityRetainedComponentBuilder activityRetainedComponentBuilder();

  @Override
  public abstract ServiceComponentBuilder serviceComponentBuilder();

  /** The flags that disable the fragment getContext() fix; none are set. */
  public abstract Set injectedClassNames();

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return injectedClassNames();
  }
}
