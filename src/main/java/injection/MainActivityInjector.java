/*
 * Member-injection contract; the caller passes the activity whose fields get filled.
 */
package injection;

import jp.co.dorbedor.rakurakuseisan.screen.MainActivity;

/** Injects MainActivity's members. */
public interface MainActivityInjector {
  void inject(MainActivity mainActivity);
}
