/*
 * Rebuilds an AxsTicketLandingState from a parcel by reading three strings, an optional corner
 * radius and the authorized flag, in a fixed order.
 */
package app.verification

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads an [AxsTicketLandingState] in the order [AxsTicketLandingState.writeToParcel] writes it.
 */
class AxsTicketLandingStateCreator : Parcelable.Creator<AxsTicketLandingState> {
    override fun createFromParcel(source: Parcel): AxsTicketLandingState {
        val imageUrl = source.readString()
        val text = source.readString()
        val btnText = source.readString()
        // A zero marker means no radius was written, so the value int is read only after a nonzero
        // marker.
        val btnCornerRadius = if (source.readInt() == 0) null else source.readInt()
        val axsAuthorized = source.readInt() != 0
        return AxsTicketLandingState(imageUrl, text, btnText, btnCornerRadius, axsAuthorized)
    }

    override fun newArray(size: Int): Array<AxsTicketLandingState?> = arrayOfNulls(size)
}
