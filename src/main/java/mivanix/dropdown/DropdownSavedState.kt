/*
 * Keeps a dropdown view's saved state together with the last selected title so that both survive a
 * Parcel round trip; equality, hashing and toString cover just these two fields.
 */
package mivanix.dropdown

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import parcel.ParcelableCreator

/**
 * Saved state for the dropdown view,
 * holding the last selected title
 */
internal class DropdownSavedState : View.BaseSavedState
{
	val state: Parcelable?
	val lastSelectedTitle: String?

	constructor (
	  parcelable: Parcelable?,
	  lastSelectedTitle: String?
	) : super(parcelable)
	{
		state = parcelable
		this.lastSelectedTitle = lastSelectedTitle
	}

	override fun equals (other: Any?): Boolean
	{
		if (this === other)
		{
			return true
		}

		if (other !is DropdownSavedState)
		{
			return false
		}

		if (state != other.state)
		{
			return false
		}

		if (lastSelectedTitle != other.lastSelectedTitle)
		{
			return false
		}


		return true
	}

	override fun hashCode (): Int
	{
		// Null fields hash as 0, so with both fields null the result is 0, and with only a title
		// it is that title's hash.
		var result = state?.hashCode() ?: 0
		result = 31 * result + (lastSelectedTitle?.hashCode() ?: 0)
		return result
	}

	override fun toString (): String
	{
		return "DropdownSavedState(state=$state, lastSelectedTitle=$lastSelectedTitle)"
	}

	override fun writeToParcel (dest: Parcel, flags: Int)
	{
		// The state is written first and the title second, so reading must follow the same order.
		dest.writeParcelable(state, flags)
		dest.writeString(lastSelectedTitle)
	}

	companion object
	{
		@JvmField
		val CREATOR: Parcelable.Creator<DropdownSavedState> =
		  ParcelableCreator(13)

	}
}
