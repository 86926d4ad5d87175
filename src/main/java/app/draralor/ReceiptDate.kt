/*
 * Wraps a java.util.Date as a receipt date that can travel in a Parcel, compare by value, and
 * convert to year-month-day parts, an ISO-style string or a display string from a string resource.
 * Instances come either from an existing Date or from fromYearMonthDay. The Parcel round trip goes
 * through writeToParcel and ParcelCreator, which must read back the same Serializable that was
 * written.
 */
package app.draralor

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import jp.co.dorbedor.rakurakuseisan.R

class ReceiptDate(private val date: Date) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeSerializable(date)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReceiptDate) return false
        // Equality follows the Date's millisecond value, so two instances on the same day but at
        // different times of day are not equal.
        if (date != other.date) return false
        return true
    }

    override fun hashCode() = date.hashCode()

    override fun toString() = "ReceiptDate(date=$date)"

    /**
     * Fields are read in the default time zone of Calendar.getInstance(); MONTH is zero-based, so
     * March (2) is returned as 3.
     */
    fun toYearMonthDay(): Triple<Int, Int, Int> {
        val calendar = Calendar.getInstance().apply { time = date }
        return Triple(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
        )
    }

    fun formatForDisplay(context: Context): String {
        val template = context.getString(R.string.receipt_datetime_format)
        return DateFormat.format(template, date).toString()
    }

    fun isEmpty() = date.toString().isEmpty()

    fun toIsoDateString(): String {
        val (year, month, day) = toYearMonthDay()
        // Zero-padded, e.g. (7, 3, 5) gives "0007-03-05", in ASCII digits whatever the default
        // locale.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptDate> = ParcelCreator()

        fun fromYearMonthDay(
            year: Int,
            month: Int,
            day: Int,
        ): ReceiptDate {
            val calendar =
                Calendar.getInstance().apply {
                    // Cleared first, so the date stands at midnight, not at the current time.
                    clear()
                    // With leniency off, an impossible date such as month 13 or 30 February is not
                    // rolled over; it raises IllegalArgumentException when calendar.time is
                    // computed below.
                    isLenient = false
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month - 1)
                    set(Calendar.DAY_OF_MONTH, day)
                }

            return ReceiptDate(calendar.time)
        }
    }

    class ParcelCreator : Parcelable.Creator<ReceiptDate> {
        override fun createFromParcel(input: Parcel): ReceiptDate {
            // Must mirror writeToParcel: the Serializable read here is the Date written there, and
            // the cast fails if anything else sits at this position in the Parcel.
            val date = input.readSerializable() as Date
            return ReceiptDate(date)
        }

        override fun newArray(size: Int) = arrayOfNulls<ReceiptDate>(size)
    }
}
