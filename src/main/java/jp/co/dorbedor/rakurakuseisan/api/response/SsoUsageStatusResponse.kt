/*
 * Carries whether SSO is enabled and passes it between Android components as a Parcelable, stored
 * in the parcel as a single int.
 */
package jp.co.dorbedor.rakurakuseisan.api.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SsoUsageStatusResponse(val enableSso: Boolean = false) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SsoUsageStatusResponse> = SsoCreator()
    }

    class SsoCreator : Parcelable.Creator<SsoUsageStatusResponse> {
        override fun createFromParcel(parcel: Parcel): SsoUsageStatusResponse {
            // Any nonzero int reads back as true, which matches writeToParcel writing 1 for true
            // and 0 for false.
            return SsoUsageStatusResponse(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SsoUsageStatusResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enableSso) 1 else 0)
    }
}
