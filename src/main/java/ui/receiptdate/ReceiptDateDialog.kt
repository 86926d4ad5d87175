/*
 * Shows a date picker seeded from a ReceiptDate and passes the picked date to a callback stored in
 * the fragment arguments. Both creation routes put the date in the arguments. The callback comes
 * either from newInstance or from show, which adds it to the existing bundle before displaying.
 * The date and the callback are read lazily, so they must be present by onCreateDialog and
 * onDateSet.
 */
package ui.receiptdate

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.draralor.ReceiptDate

class ReceiptDateDialog() : AppCompatDialogFragment(), DatePickerDialog.OnDateSetListener {
    companion object {
        private const val ARG_DATE = "arguments-key-date"
        private const val ARG_HANDLER = "arguments-key-handler"
        private const val ARG_TYPE = "arguments-key-type"

        fun newInstance(receiptDate: ReceiptDate, onDialogClick: (ReceiptDate) -> Unit)
        = ReceiptDateDialog().apply {
            arguments = bundleOf(
                ARG_DATE to receiptDate,
                ARG_HANDLER to onDialogClick)
        }
    }

    /**
     * 日付の種類 (1: 取引日, 2: 受領日) と初期日付で作る。選んだ日付の渡し先は show で付ける。
     */
    constructor(selectType: Int, receiptDate: ReceiptDate) : this() {
        arguments = bundleOf(ARG_TYPE to selectType, ARG_DATE to receiptDate)
    }

    /**
     * Only the two-argument constructor sets this. After newInstance, getInt finds no key and
     * returns 0.
     */
    val selectType: Int get() = requireArguments().getInt(ARG_TYPE)

    fun show(fragmentManager: FragmentManager, onDialogClick: (ReceiptDate) -> Unit) {
        requireArguments().putAll(bundleOf(ARG_HANDLER to onDialogClick))
        show(fragmentManager, null)
    }

    /**
     * Throws unless the dialog was created with a date.
     */
    private val receiptDate by lazy { requireNotNull(requireNotNull(arguments).getParcelable<ReceiptDate>(ARG_DATE)) }
    @Suppress("UNCHECKED_CAST")
    private val onDialogClick by lazy { requireNotNull(arguments)[ARG_HANDLER] as (ReceiptDate) -> Unit }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val (year, month, day) = receiptDate.toYearMonthDay()
        // DatePickerDialog months are zero-based while ReceiptDate months are one-based, so March
        // (3) is passed as 2. onDateSet adds the one back.
        return DatePickerDialog(requireContext(), this, year, month - 1, day)
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        onDialogClick(ReceiptDate.fromYearMonthDay(year, month + 1, day))
    }
}
