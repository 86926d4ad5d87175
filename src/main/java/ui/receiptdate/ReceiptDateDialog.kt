package ui.receiptdate

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import model.ReceiptDate

class ReceiptDateDialog : AppCompatDialogFragment(), DatePickerDialog.OnDateSetListener {
    companion object {
        private const val ARG_DATE = "arguments-key-date"
        private const val ARG_HANDLER = "arguments-key-handler"

        fun newInstance(receiptDate: ReceiptDate, onDialogClick: (ReceiptDate) -> Unit)
        = ReceiptDateDialog().apply {
            arguments = bundleOf(
                ARG_DATE to receiptDate,
                ARG_HANDLER to onDialogClick)
        }
    }

    /**
     * Throws unless the dialog was created through newInstance with a date.
     */
    private val receiptDate by lazy { requireNotNull(requireNotNull(arguments).getParcelable<ReceiptDate>(ARG_DATE)) }
    @Suppress("UNCHECKED_CAST")
    private val onDialogClick by lazy { requireNotNull(arguments)[ARG_HANDLER] as (ReceiptDate) -> Unit }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val (year, month, day) = receiptDate.toYearMonthDay()
        // DatePickerDialog counts months from 0 while ReceiptDate uses 1 to 12, so March (3) is
        // passed as 2.
        return DatePickerDialog(requireContext(), this, year, month - 1, day)
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // The picker's zero-based month is shifted back, so 2 becomes March (3).
        onDialogClick(ReceiptDate.of(year, month + 1, day))
    }
}
