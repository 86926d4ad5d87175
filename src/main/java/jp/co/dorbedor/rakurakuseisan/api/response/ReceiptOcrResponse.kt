/*
 * Holds the receipt fields returned by OCR and moves them between Android components as a
 * Parcelable, while Moshi converts it to and from JSON through the generated adapter.
 * writeToParcel and ReceiptCreator.createFromParcel must stay in step. Both walk the seven fields
 * in constructor order, and each nested object is preceded by an int flag, 0 for null and 1 for
 * present. Changing one side without the other shifts every later read.
 */
package jp.co.dorbedor.rakurakuseisan.api.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.draralor.ReceiptDate
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class ReceiptOcrResponse(
    val tradingDate: ReceiptDate? = null,
    val receivingDate: ReceiptDate? = null,
    val supplierName: String? = null,
    val kingaku: String? = null,
    val kingaku2: String? = null,
    val invoiceBusinessNumber: InvoiceBusinessNumberResponse? = null,
    val logKey: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptOcrResponse> = ReceiptCreator()
        /**
         * Every property defaults to null, so this yields a response with no fields set.
         */
        fun createEmpty(): ReceiptOcrResponse = ReceiptOcrResponse()
    }

    class ReceiptCreator : Parcelable.Creator<ReceiptOcrResponse> {
        override fun createFromParcel(parcel: Parcel): ReceiptOcrResponse {
            // A 0 flag means the writer saw null and wrote nothing more for that field; otherwise
            // the nested value follows at once. Strings rely on readString returning null for a
            // null written by writeString.
            return ReceiptOcrResponse(
                if (parcel.readInt() == 0) null else ReceiptDate.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ReceiptDate.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<InvoiceBusinessNumberResponse>().createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReceiptOcrResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (tradingDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tradingDate.writeToParcel(out, flags)
        }
        if (receivingDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            receivingDate.writeToParcel(out, flags)
        }
        out.writeString(supplierName)
        out.writeString(kingaku)
        out.writeString(kingaku2)
        if (invoiceBusinessNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            invoiceBusinessNumber.writeToParcel(out, flags)
        }
        out.writeString(logKey)
    }
}
