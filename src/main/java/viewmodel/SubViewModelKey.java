package viewmodel;

/** Key of SubViewModel in the graph's view-model factory: the graph builds that view model. */
public final class SubViewModelKey {
  /**
   * provide() has no branches: it always yields true.
   */
  public static Boolean provide() { return true; }
}
