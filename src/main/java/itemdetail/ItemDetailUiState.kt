package itemdetail

import com.synotec.presents.data.model.Item

/**
 * The item detail screen: its rows (the header first, then the matching items the search leaves),
 * an error to show, and whether the item has a search field.
 */
data class ItemDetailUiState(
    val content: List<Item>,
    val error: ApplicationException?,
    val hasSearch: Boolean,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
)

/** An item and the items it matches, the targets its screen offers. */
data class ItemMatchResultWithTarget(val item: Item, val targets: List<Item>)

/** An error the screen shows to the user. */
class ApplicationException(message: String) : Exception(message)

/** The header, when there is one, above [rows]. */
fun features.FeatureLocator.withHeader(rows: List<Item>, header: Item?): List<Item> = listOfNotNull(header) + rows
