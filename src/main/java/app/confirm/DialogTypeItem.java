/*
 * Wraps an integer dialog type in DialogTypeBase and adds nothing of its own.
 */
package app.confirm;

import common.DialogTypeBase;

public final class DialogTypeItem extends DialogTypeBase {
    public DialogTypeItem(int type) {
        super(type);
    }
}
