package app.di;

import java.util.Map;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component behind each view model: its providers, keyed by view-model class.
 */
public abstract class ViewModelComponent implements GeneratedComponent,
    dagger.hilt.android.components.ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {
  public abstract Map viewModelFactories();

  public abstract Map viewModelClassNames();

  @Override
  public Map getHiltViewModelMap() {
    return viewModelFactories();
  }

  @Override
  public Map getHiltViewModelAssistedMap() {
    return viewModelClassNames();
  }
}
