/*
 * Converts the my-schedule grid page's only navigation argument, the Item, to and from a Bundle
 * entry under the key "item". toBundle stores it as Parcelable or Serializable, depending on what
 * Item's class implements. fromBundle reads the entry back and throws on a missing key, on an Item
 * class that is neither Parcelable nor Serializable, or on a null value.
 */
package schedule

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.presents.data.model.Item
import java.io.Serializable

/**
 * Navigation arguments of the my-schedule grid page: the schedule item it shows.
 */
data class MyScheduleGridFragmentArgs(
    val item: Item,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch is chosen from Item's class, not from the instance, so every call takes the
        // same branch; Parcelable wins when Item is both.
        if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
            result.putParcelable("item", item as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Item::class.java)) {
            result.putSerializable("item", item as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${Item::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyScheduleGridFragmentArgs {
            // The class loader is set before the read so that a Parcelable Item can be
            // unmarshalled.
            bundle.classLoader = MyScheduleGridFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("item")) {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Item::class.java) &&
                !Serializable::class.java.isAssignableFrom(Item::class.java)
            ) {
                throw UnsupportedOperationException(
                    "${Item::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A present key holding null ends here, so the returned args always carry a non-null
            // item.
            val item = bundle.get("item") as Item?
                ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
            return MyScheduleGridFragmentArgs(item)
        }
    }
}
