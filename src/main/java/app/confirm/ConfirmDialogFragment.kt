/*
 * Builds a confirmation alert dialog whose title, message, optional cancel button and OK callback
 * all come from the fragment's arguments bundle. newInstance packs these values into the bundle,
 * and the lazy properties read them back on first use in onCreateDialog, so the arguments must be
 * set before the dialog is created. Both buttons send their presses to onClick.
 */
package app.confirm

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import jp.co.dorbedor.rakurakuseisan.R

class ConfirmDialogFragment : AppCompatDialogFragment(), DialogInterface.OnClickListener {

    /**
     * An absent key or absent arguments give an empty title instead of null.
     */
    private val title by lazy { arguments?.getString(ARGUMENTS_KEY_TITLE) ?: "" }

    private val message by lazy { arguments?.getString(ARGUMENTS_KEY_MESSAGE) ?: "" }

    /**
     * getBoolean already returns false for an absent key, so the elvis only covers absent
     * arguments.
     */
    private val hasNavigateButton by lazy { arguments?.getBoolean(ARGUMENTS_KEY_HAS_NAVIGATE_BUTTON) ?: false }

    // Only a no-argument function stored in the arguments is accepted as the handler.
    private val handler by lazy { arguments?.get(ARGUMENTS_KEY_HANDLER) as? (() -> Unit) }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_button_ok, this)
        // Without the flag the dialog shows the OK button alone.
        if (hasNavigateButton) {
            builder.setNegativeButton(R.string.dialog_button_cancel, this)
        }
        return builder.create()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            // With no stored callback, OK just closes the dialog through AlertDialog's default
            // button behaviour.
            DialogInterface.BUTTON_POSITIVE -> handler?.invoke()
            DialogInterface.BUTTON_NEGATIVE -> dismiss()
        }
    }

    companion object {
        private const val ARGUMENTS_KEY_TITLE = "arguments-key-title"
        private const val ARGUMENTS_KEY_MESSAGE = "arguments-key-message"
        private const val ARGUMENTS_KEY_HANDLER = "arguments-key-handler"
        private const val ARGUMENTS_KEY_HAS_NAVIGATE_BUTTON = "arguments-key-has-navigate-button"

        fun newInstance(
            title: String,
            message: String,
            handler: (() -> Unit)?,
            hasNavigateButton: Boolean
        ) = ConfirmDialogFragment().apply {
            // The callback goes into the bundle as is, and the handler property reads it back with
            // a safe cast.
            arguments = bundleOf(
                ARGUMENTS_KEY_TITLE to title,
                ARGUMENTS_KEY_MESSAGE to message,
                ARGUMENTS_KEY_HANDLER to handler,
                ARGUMENTS_KEY_HAS_NAVIGATE_BUTTON to hasNavigateButton
            )
        }

        val defaultSizes = listOf(22)
    }
}
