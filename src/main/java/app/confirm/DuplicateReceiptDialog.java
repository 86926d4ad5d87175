/*
 * Shows a non-cancelable alert asking what to do about a duplicate receipt and passes the pressed
 * button, as a DuplicateReceiptChoice, to a listener. The listener is either given by the caller
 * or, in the no-argument form, forwards the choice to the view model of the parent
 * SendReceiptFragment.
 */
package app.confirm;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import jp.co.dorbedor.rakurakuseisan.R;
import jp.co.dorbedor.rakurakuseisan.screen.receipt.SendReceiptFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DuplicateReceiptDialog extends AppCompatDialogFragment implements DialogInterface.OnClickListener {
    private final Function1 clickListener;

    /**
     * The framework re-creates a shown dialog with this constructor; the choice then goes to the
     * receipt screen that holds the dialog.
     */
    public DuplicateReceiptDialog() {
        // requireParentFragment throws if the dialog has no parent fragment, and the cast fails if
        // that parent is not a SendReceiptFragment.
        this.clickListener = choice -> {
            ((SendReceiptFragment) requireParentFragment()).getViewModel().handleAction((DuplicateReceiptChoice) choice);
            return Unit.INSTANCE;
        };
    }

    /**
     * A listener given here is not restored when the framework recreates the dialog, since
     * recreation uses the no-argument constructor.
     */
    public DuplicateReceiptDialog(Function1 onClickButton) {
        Intrinsics.checkNotNullParameter(onClickButton, "onClickButton");
        this.clickListener = onClickButton;
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        // Blocks dismissal by back press or outside touch, so the dialog only closes through a
        // button and the listener always gets a choice.
        setCancelable(false);
        AlertDialog create = new AlertDialog.Builder(requireContext()).setTitle(R.string.dialog_receipt_duplicate_title).setMessage(R.string.dialog_receipt_duplicate_detail).setPositiveButton(R.string.dialog_button_confirm, this).setNegativeButton(R.string.dialog_button_register, this).setNeutralButton(R.string.dialog_button_cancel, this).create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }

    public final void show(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        // A null tag means the dialog cannot later be found by tag in the fragment manager.
        show(fragmentManager, null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive, negative and neutral buttons map to DUPLICATE_CHECK, REGISTER and CANCEL;
        // any other value is ignored.
        if (which != DialogInterface.BUTTON_NEUTRAL) {
            if (which != DialogInterface.BUTTON_NEGATIVE) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    this.clickListener.invoke(DuplicateReceiptChoice.DUPLICATE_CHECK);
                    return;
                }
                return;
            }
            this.clickListener.invoke(DuplicateReceiptChoice.REGISTER);
            return;
        }
        this.clickListener.invoke(DuplicateReceiptChoice.CANCEL);
    }
}
