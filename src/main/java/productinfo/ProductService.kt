package productinfo

import app.data2.EventSource
import com.synotec.core.features.navigation.types.FavoriteIconUrl
import com.synotec.presents.data.model.Item
import items.ItemFieldReader
import shop.ProductKeys

/** The items suggested with a product, shown with the favourite icons [iconUrl]. */
data class ProductSuggestions(val items: List<Item>, val iconUrl: FavoriteIconUrl)

/** Reads what the product screen shows besides the product itself from the content. */
class ProductService(private val source: EventSource) {

    /**
     * The products placed under the content item [itemId], but for the product [sku] itself.
     */
    suspend fun loadSuggestions(itemId: Int, sku: String, iconUrl: FavoriteIconUrl): ProductSuggestions {
        val items = source.loadSettings(itemId).filter { item ->
            val productId = ItemFieldReader.readString(item, ProductKeys.productId, null).orEmpty()
            productId.isNotEmpty() && productId != sku
        }
        return ProductSuggestions(items, iconUrl)
    }
}
