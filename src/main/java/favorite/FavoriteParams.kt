package favorite

import android.os.Bundle
import android.os.Parcelable
import com.synotec.core.features.navigation.types.FavoriteIconUrl
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable
import androidx.navigation.NavArgs as DestinationArgs

/**
 * The product modal's arguments: the tracked item, how it opens, its product id, and the look of
 * its favourite tile (icons, background colour, corner radius).
 */
data class FavoriteParams(
    val item: Item,
    val navigationType: NavigationType,
    val productId: String,
    val favoriteIconUrl: FavoriteIconUrl?,
    val tileBackgroundColor: Int,
    val tileBackgroundRadius: Int,
) : DestinationArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("item", item)
        if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java)) {
            bundle.putParcelable("navigationType", navigationType as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("navigationType", navigationType)
        }
        bundle.putString("productId", productId)
        bundle.putParcelable("favoriteIconUrl", favoriteIconUrl)
        bundle.putInt("tileBackgroundColor", tileBackgroundColor)
        bundle.putInt("tileBackgroundRadius", tileBackgroundRadius)
        return bundle
    }

    companion object {
        /** The arguments [toBundle] wrote; navArgs reads them through this. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavoriteParams {
            bundle.classLoader = FavoriteParams::class.java.classLoader
            val item = bundle.getParcelable<Item>("item")
                ?: throw IllegalArgumentException("Required argument \"item\" is missing")
            val navigationType = bundle.get("navigationType") as NavigationType?
                ?: throw IllegalArgumentException("Required argument \"navigationType\" is missing")
            return FavoriteParams(
                item,
                navigationType,
                bundle.getString("productId").orEmpty(),
                bundle.getParcelable("favoriteIconUrl"),
                bundle.getInt("tileBackgroundColor"),
                bundle.getInt("tileBackgroundRadius"),
            )
        }
    }
}
