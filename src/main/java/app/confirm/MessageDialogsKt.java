/*
 * Maps integer dialog types to title and detail strings and shows them in a ConfirmDialogFragment
 * through the activity's support fragment manager. Both public show paths do nothing when the
 * fragment has no activity or when a message dialog already sits under the shared tag, so at most
 * one is on screen at a time. The shown dialog is never cancelable and carries an optional
 * callback plus a flag, known error type, that only showErrorDialog can set.
 */
package app.confirm;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import jp.co.dorbedor.rakurakuseisan.R;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MessageDialogsKt {
    /**
     * Returns the resolved title and detail text as a pair; for example type 15 gives the camera
     * error title with the camera error detail.
     */
    public static final Pair getDialogMessage(Context context, int type) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Titles used by more than one type are held once here; inputIncorrectTitle, for instance,
        // serves types 4, 12, 13, 14, 20 and 21.
        Integer authenticationErrorTitle = R.string.dialog_authentication_error_title;
        Integer errorTitle = R.string.dialog_error_title;
        Integer cameraErrorTitle = R.string.dialog_camera_error_title;
        Integer inputIncorrectTitle = R.string.dialog_receipt_send_input_incorrect_title;
        Pair messageIds;
        switch (type) {
            case 1:
                messageIds = TuplesKt.to(R.string.dialog_connection_error_title, R.string.dialog_connection_error_detail);
                break;
            case 2:
                messageIds = TuplesKt.to(R.string.dialog_login_failure_title, R.string.dialog_login_failure_detail);
                break;
            case 3:
                messageIds = TuplesKt.to(authenticationErrorTitle, R.string.dialog_authentication_error_detail);
                break;
            case 4:
                messageIds = TuplesKt.to(inputIncorrectTitle, R.string.dialog_receipt_send_input_incorrect_detail);
                break;
            case 5:
                messageIds = TuplesKt.to(R.string.dialog_receipt_send_error_title, R.string.dialog_receipt_send_error_detail);
                break;
            case 6:
                messageIds = TuplesKt.to(R.string.dialog_need_client_certification_title,
                        R.string.dialog_need_client_certification_detail);
                break;
            case 7:
                messageIds = TuplesKt.to(R.string.dialog_client_certification_incorrect_title,
                        R.string.dialog_client_certification_incorrect_detail);
                break;
            case 8:
                messageIds = TuplesKt.to(R.string.dialog_url_is_empty_title, R.string.dialog_url_is_empty_detail);
                break;
            case 9:
                messageIds = TuplesKt.to(R.string.dialog_url_is_invalid_title, R.string.dialog_url_is_invalid_detail);
                break;
            case 10:
                messageIds = TuplesKt.to(R.string.dialog_login_info_is_empty_title, R.string.dialog_login_info_is_empty_detail);
                break;
            case 11:
                messageIds = TuplesKt.to(R.string.dialog_login_error_title, R.string.dialog_login_error_detail);
                break;
            case 12:
                messageIds = TuplesKt.to(inputIncorrectTitle, R.string.dialog_receipt_send_input_receipt_day_incorrect_detail);
                break;
            case 13:
                messageIds = TuplesKt.to(inputIncorrectTitle, R.string.dialog_receipt_send_input_expired_input_detail);
                break;
            case 14:
                messageIds = TuplesKt.to(inputIncorrectTitle, R.string.dialog_receipt_send_input_required_field_error_detail);
                break;
            case 15:
                messageIds = TuplesKt.to(cameraErrorTitle, R.string.dialog_camera_error_detail);
                break;
            case 16:
                messageIds = TuplesKt.to(cameraErrorTitle, R.string.dialog_camera_error_battery_detail);
                break;
            case 17:
                messageIds = TuplesKt.to(authenticationErrorTitle, R.string.dialog_sso_authentication_error_ditail);
                break;
            case 18:
                messageIds = TuplesKt.to(errorTitle, R.string.dialog_sso_forbidden_error_detail);
                break;
            case 19:
                messageIds = TuplesKt.to(errorTitle, R.string.dialog_not_found_browser_detail);
                break;
            case 20:
                messageIds = TuplesKt.to(inputIncorrectTitle, R.string.dialog_receipt_send_input_out_of_kingaku_range_error_detail);
                break;
            case 21:
                messageIds = TuplesKt.to(inputIncorrectTitle, R.string.dialog_receipt_send_input_invoice_business_number_format_error_detail);
                break;
            case 22:
                messageIds = TuplesKt.to(R.string.dialog_confirm_title,
                        R.string.dialog_receipt_send_empty_invoice_business_number_detail);
                break;
            case 24:
                messageIds = TuplesKt.to(cameraErrorTitle, R.string.dialog_not_found_preview_size);
                break;
            // Any type outside the listed cases, including 0, negatives and 23, throws here before
            // any string is resolved.
            default:
                throw new IllegalArgumentException("unknown dialog type: " + type);
        }
        // The pair holds boxed resource ids, so they are unboxed before being resolved against the
        // given context.
        int titleId = ((Number) messageIds.getFirst()).intValue();
        int detailId = ((Number) messageIds.getSecond()).intValue();
        return TuplesKt.to(context.getString(titleId), context.getString(detailId));
    }

    private static final boolean isKnownErrorType(int type) {
        // A type counts as known only if the ConfirmDialogFragment default set contains it; the
        // result decides the flag passed to newInstance.
        return ConfirmDialogFragment.Companion.getDefaultSizes().contains(Integer.valueOf(type));
    }

    /**
     * Uses the same tag that showMessageDialogFragment passes to show. Checking it keeps a second
     * message dialog from stacking on one already shown.
     */
    private static final boolean isMessageDialogShown(FragmentManager $this$isMessageDialogShown) {
        return $this$isMessageDialogShown.findFragmentByTag("jp.co.dorbedor.rakurakuseisan.screens.dialog.MESSAGE_DIALOG_FRAGMENT") != null;
    }

    /**
     * Forces the dialog non-cancelable before showing it, and shows it under the tag that
     * isMessageDialogShown looks up.
     */
    private static final void showMessageDialogFragment(String title, String message, Function0 callback, FragmentManager $this$showMessageDialogFragment, boolean isKnownErrorType) {
        DialogFragment dialogFragment = ConfirmDialogFragment.Companion.newInstance(title, message, callback, isKnownErrorType);
        dialogFragment.setCancelable(false);
        dialogFragment.show($this$showMessageDialogFragment, "jp.co.dorbedor.rakurakuseisan.screens.dialog.MESSAGE_DIALOG_FRAGMENT");
    }

    static void showMessageDialogFragment$default(String title, String message, Function0 callback, FragmentManager fragmentManager, boolean isKnownErrorType, int mask, Object marker) {
        // Bit 4 of mask replaces the callback with null and bit 0x10 replaces the flag with false;
        // for example mask 16 keeps the callback but forces the flag to false.
        showMessageDialogFragment(title, message, (mask & 4) != 0 ? null : callback, fragmentManager, (mask & 0x10) != 0 ? false : isKnownErrorType);
    }

    public static final void showErrorDialog(Fragment fragment, int type, Function0 dialogCallback) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
            // The check runs before getDialogMessage, so an unknown type throws only when no
            // message dialog is already shown.
            if (!isMessageDialogShown(supportFragmentManager)) {
                // The activity is used as the context that resolves the strings.
                Pair message = getDialogMessage(activity, type);
                String title = (String) message.getFirst();
                String content = (String) message.getSecond();
                showMessageDialogFragment(title, content, dialogCallback, supportFragmentManager, isKnownErrorType(type));
            }
        }
    }

    public static /* synthetic */ void showMessageDialog$default(Fragment fragment, String title, String message, Function0 dialogCallback, int i, Object obj) {
        // Bit 4 of the mask drops the callback, so the dialog is shown without one.
        if ((i & 4) != 0) {
            dialogCallback = null;
        }
        showMessageDialog(fragment, title, message, dialogCallback);
    }

    public static final void showMessageDialog(Fragment fragment, String title, String message, Function0 dialogCallback) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
            if (!isMessageDialogShown(supportFragmentManager)) {
                // Mask 16 keeps the given callback and fixes the known-error flag to false, so
                // free-text messages never count as known error types.
                showMessageDialogFragment$default(title, message, dialogCallback, supportFragmentManager, false, 16, null);
            }
        }
    }
}
