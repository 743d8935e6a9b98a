package parcel

import android.os.Parcel
import android.os.Parcelable
import mivanix.dropdown.DropdownSavedState

/** Parcelable creators of saved view states, chosen by [kind] (13: the MivaNix dropdown's state). */
@Suppress("UNCHECKED_CAST")
class ParcelableCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = when (kind) {
        // Read in the order DropdownSavedState.writeToParcel wrote: wrapped state, then title.
        13 -> DropdownSavedState(
            source.readParcelable(DropdownSavedState::class.java.classLoader),
            source.readString(),
        ) as T
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    }

    override fun newArray(size: Int): Array<T?> = when (kind) {
        13 -> arrayOfNulls<DropdownSavedState>(size) as Array<T?>
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    }
}
