/*
 * Holds no state; provide always returns true.
 */
package app.splash.hilt;

/** Key of SplashViewModel in the graph's view-model factory: the graph builds that view model. */
public final class SplashViewModelKey {
  public static Boolean provide() { return true; }
}
