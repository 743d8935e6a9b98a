package itemdetail

import com.synotec.presents.data.model.Item

/** What the mixed menu screen asks its view model to do (see [MixedMenuViewModel.dispatch]). */
sealed interface MixedMenuAction

/** Makes [item] the menu's item; its entries are loaded on the next [Refresh]. */
data class SelectItem(val item: Item) : MixedMenuAction

/** Loads the selected item's entries again. */
data object Refresh : MixedMenuAction

/**
 * The state the mixed menu opens in: [anchorId] is the id of the entry a link asked the menu to
 * scroll to (the navigation params' anchor).
 */
data class ItemDetailState(val anchorId: Int)
