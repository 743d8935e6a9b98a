/*
 * Holds the landing screen's display values and writes them into a Parcel.
 * AxsTicketLandingStateCreator does the reading, and it must consume the fields in this same
 * order.
 */
package app.verification

import android.os.Parcel
import android.os.Parcelable

data class AxsTicketLandingState(
    val imageUrl: String?,
    val text: String?,
    val btnText: String?,
    val btnCornerRadius: Int?,
    val axsAuthorized: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(imageUrl)
        dest.writeString(text)
        dest.writeString(btnText)
        // The nullable Int is written as a presence flag followed by the value when there is one,
        // so null becomes 0 and a radius of 8 becomes 1, 8.
        if(btnCornerRadius == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(btnCornerRadius)
        }
        dest.writeInt(if (axsAuthorized) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<app.verification.AxsTicketLandingState> = app.verification.AxsTicketLandingStateCreator()
    }
}
