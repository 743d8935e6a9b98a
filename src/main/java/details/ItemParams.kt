/*
 * Packs the merch item screen's arguments into a new Bundle under the keys item, navigationType
 * and fromProduct.
 */
package details

import android.os.Bundle
import android.os.Parcelable
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable
import androidx.navigation.NavArgs as DestinationArgs

/** The merch item screen's arguments: the item, how it opens, and whether a product asked. */
data class ItemParams(
    val item: Item,
    val navigationType: NavigationType,
    val fromProduct: Boolean,
) : DestinationArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("item", item)
        // NavigationType is stored as Parcelable when its class implements it, otherwise as
        // Serializable; a class that is neither throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java)) {
            bundle.putParcelable("navigationType", navigationType as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("navigationType", navigationType)
        }
        // fromProduct is always written, so a reader gets the given value rather than a default.
        bundle.putBoolean("fromProduct", fromProduct)
        return bundle
    }
}
