/*
 * Builds the schedule list page's arguments from a navigation Bundle, which must hold a non-null
 * Item under "item"; any other input throws instead of returning.
 */
package schedulelist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.presents.data.model.Item
import java.io.Serializable

/** The arguments of the schedule list page (ScheduleListFragment): the schedule item it shows. */
data class ScheduleListFragmentArgs(
    val item: Item,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleListFragmentArgs {
            // The class loader is set before any read so that a parcelled Item in the bundle can
            // be rebuilt.
            bundle.classLoader = ScheduleListFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("item")) {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            // Item must be Parcelable or Serializable to travel in a Bundle; otherwise the call
            // throws before reading the value.
            if (!Parcelable::class.java.isAssignableFrom(Item::class.java) &&
                !Serializable::class.java.isAssignableFrom(Item::class.java)
            ) {
                throw UnsupportedOperationException(
                    "${Item::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val item = bundle.get("item") as Item?
                ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
            return ScheduleListFragmentArgs(item)
        }
    }
}
