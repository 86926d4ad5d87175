package app.di;

import app.component.FragmentComponentManager;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import injection.MainActivityInjector;
import injection.SubActivityInjector;
import jp.co.dorbedor.rakurakuseisan.screen.MainActivity;
import jp.co.dorbedor.rakurakuseisan.screen.SubActivity;
import jp.co.dorbedor.rakurakuseisan.screen.update.UpdateActivity;
import updateinjection.UpdateActivityInjector;

/**
 * An activity's component: injects the activities and builds their view models' factories.
 */
public abstract class ActivityComponent implements GeneratedComponent,
    dagger.hilt.android.components.ActivityComponent,
    FragmentComponentManager.FragmentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint,
    MainActivityInjector, SubActivityInjector, UpdateActivityInjector {
  @Override
  public abstract FragmentComponentBuilder fragmentComponentBuilder();

  @Override
  public abstract ViewComponentBuilder viewComponentBuilder();

  @Override
  public abstract void inject(SubActivity subActivity);

  @Override
  public abstract void inject(MainActivity mainActivity);

  @Override
  public abstract void inject(UpdateActivity updateActivity);

  public abstract DefaultViewModelFactories.InternalFactoryFactory viewModelFactoryBuilder();

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return viewModelFactoryBuilder();
  }
}
