/*
 * Member-injection entry for UpdateActivity; one call fills one instance.
 */
package updateinjection;

import jp.co.dorbedor.rakurakuseisan.screen.update.UpdateActivity;

/** Injects UpdateActivity's members. */
public interface UpdateActivityInjector {
  void inject(UpdateActivity updateActivity);
}
