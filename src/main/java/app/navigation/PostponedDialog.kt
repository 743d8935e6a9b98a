/*
 * A Parcelable pair of a dialog destination id and its arguments. writeToParcel writes the int and
 * then the bundle, and PostponedDialogCreator must read them back in that order.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class PostponedDialog(
        val resId: Int,
        val args: Bundle
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
        dest.writeBundle(args)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostponedDialog> = PostponedDialogCreator()
    }
}
