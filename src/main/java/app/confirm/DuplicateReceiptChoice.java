/*
 * Lists the three outcomes of the duplicate-receipt dialog, one per button, in a fixed order.
 */
package app.confirm;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DuplicateReceiptChoice {
    DUPLICATE_CHECK,
    REGISTER,
    CANCEL;

    /**
     * Built once from values(), so it lists the constants in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
