/*
 * provide() returns the constant true on every call.
 */
package login;

/** Key of LoginViewModel in the graph's view-model factory: the graph builds that view model. */
public final class LoginViewModelKey {
  public static Boolean provide() { return true; }
}
