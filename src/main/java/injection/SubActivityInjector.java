/*
 * Same contract for SubActivity: one call fills the passed instance's fields.
 */
package injection;

import jp.co.dorbedor.rakurakuseisan.screen.SubActivity;

/** Injects SubActivity's members. */
public interface SubActivityInjector {
  void inject(SubActivity subActivity);
}
