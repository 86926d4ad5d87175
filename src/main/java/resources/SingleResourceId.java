package resources;

/**
 * Holds a single resource id.
 */
public abstract class SingleResourceId {
  /**
   * A compile-time constant that callers inline, so changing it needs them recompiled.
   */
  public static final int singleId = 0x7f0303ba;
}
