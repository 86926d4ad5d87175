package resources;

/**
 * Holds three consecutive resource ids.
 */
public abstract class ConsecutiveResourceIds {
  /**
   * The three ids run one apart; keep them consecutive if any changes.
   */
  public static final int firstId = 0x7f060095;

  public static final int secondId = 0x7f060096;

  public static final int thirdId = 0x7f060097;
}
