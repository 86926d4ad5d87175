/*
 * Holds no state; provide always returns true.
 */
package app.notice;

/** Key of NoticeHandler in the graph's view-model factory: the graph builds that view model. */
public final class NoticeHandlerKey {
  public static Boolean provide() { return true; }
}
