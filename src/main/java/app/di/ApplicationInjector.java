package app.di;

import jp.co.dorbedor.rakurakuseisan.AutomataApplication;

/**
 * Injects the application's members.
 */
public interface ApplicationInjector {
  void inject(AutomataApplication application);
}
