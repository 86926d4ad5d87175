/*
 * provide() returns true unconditionally.
 */
package viewmodel;

/** Key of NavViewModel in the graph's view-model factory: the graph builds that view model. */
public final class NavViewModelKey {
  public static Boolean provide() { return true; }
}
