/*
 * Holds no state; provide always returns true.
 */
package app.rrss.webview;

/** Key of RrssWebViewViewModel in the graph's view-model factory: the graph builds that view model. */
public final class RrssWebViewViewModelKey {
  public static Boolean provide() { return true; }
}
