/*
 * Holds no state; provide always returns true.
 */
package app.receiptscreen;

/** Key of ReceiptViewModel in the graph's view-model factory: the graph builds that view model. */
public final class ReceiptViewModelKey {
  public static Boolean provide() { return true; }
}
