/*
 * Reads the three fields back in the order writeToParcel wrote them, turning the stored name back
 * into a Mode.
 */
package com.synotec.source.core.ui.mivaNix

import android.os.Parcel
import android.os.Parcelable

/**
 * Rebuilds a [MivaNixSavedState] from a parcel.
 */
class MivaNixSavedStateCreator : Parcelable.Creator<MivaNixSavedState> {
    /**
     * The !! throws on a null mode string, and valueOf throws on a name not in Mode.
     */
    override fun createFromParcel(source: Parcel) =
        MivaNixSavedState(
            source.readParcelable(MivaNixSavedState::class.java.classLoader),
            source.readString(),
            MivaNix.Mode.valueOf(source.readString()!!),
        )

    override fun newArray(size: Int) = arrayOfNulls<MivaNixSavedState>(size)
}
