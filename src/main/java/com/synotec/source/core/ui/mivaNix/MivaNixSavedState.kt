/*
 * Carries the bar's superclass state, remembered event group name and mode through a parcel. They
 * are written in that order, with the mode stored as its enum name.
 */
package com.synotec.source.core.ui.mivaNix

import android.os.Parcel
import android.os.Parcelable
import android.view.View

data class MivaNixSavedState(
    val state: Parcelable?,
    val lastSelectedEventGroupTitle: String?,
    val mode: MivaNix.Mode,
) : View.BaseSavedState(state) {
    companion object {
        /**
         * Android reads this static CREATOR field to rebuild the state.
         */
        @JvmField val CREATOR: Parcelable.Creator<MivaNixSavedState> = MivaNixSavedStateCreator()
    }

    /**
     * Write order must match MivaNixSavedStateCreator; the mode is stored by its enum name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(state, flags)
        dest.writeString(lastSelectedEventGroupTitle)
        dest.writeString(mode.name)
    }
}
