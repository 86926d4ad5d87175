/*
 * provide() always answers true and takes no input.
 */
package viewmodel;

/** Key of MainViewModel in the graph's view-model factory: the graph builds that view model. */
public final class MainViewModelKey {
  public static Boolean provide() { return true; }
}
