package app.confirm;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import jp.co.dorbedor.rakurakuseisan.R;

import kotlin.jvm.internal.Intrinsics;

public final class DuplicateReceiptDialog extends AppCompatDialogFragment implements DialogInterface.OnClickListener {
    private final x8.l_2 clickListener;

    public DuplicateReceiptDialog(x8.l_2 onClickButton) {
        Intrinsics.checkNotNullParameter(onClickButton, "onClickButton");
        this.clickListener = onClickButton;
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        c2(false);
        AlertDialog create = new AlertDialog.Builder(z1()).m(R.string.dialog_receipt_duplicate_title).f(R.string.dialog_receipt_duplicate_detail).k(R.string.dialog_button_confirm, this).h(R.string.dialog_button_register, this).i(R.string.dialog_button_cancel, this).create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }

    public final void show(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        // Shown with a null tag, so findFragmentByTag cannot find this dialog. The message-dialog
        // check does not see it.
        f2(fragmentManager, null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL.
        // They map to DUPLICATE_CHECK, REGISTER and CANCEL; any other value is ignored.
        if (which != -3) {
            if (which != -2) {
                if (which == -1) {
                    this.clickListener.t(DuplicateReceiptChoice.DUPLICATE_CHECK);
                    return;
                }
                return;
            }
            this.clickListener.t(DuplicateReceiptChoice.REGISTER);
            return;
        }
        this.clickListener.t(DuplicateReceiptChoice.CANCEL);
    }
}
