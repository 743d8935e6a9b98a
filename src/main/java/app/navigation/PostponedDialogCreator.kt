/*
 * Rebuilds a PostponedDialog from a parcel, reading the id and then the bundle in writeToParcel's
 * order.
 */
package app.navigation

import android.os.Parcel
import android.os.Parcelable

class PostponedDialogCreator : Parcelable.Creator<PostponedDialog> {
    override fun createFromParcel(parcel: Parcel) = PostponedDialog(
        resId = parcel.readInt(),
        args = parcel.readBundle(PostponedDialog::class.java.classLoader)!!
    )

    override fun newArray(size: Int) = arrayOfNulls<PostponedDialog>(size)
}
