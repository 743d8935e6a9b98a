/*
 * A callback that turns a value from the UI into a menu action, chosen by the action code given at
 * construction. Code 0 forwards a search string, 1 closes a header by id, and any other code
 * toggles a favourite.
 */
package app.fragment

import androidx.lifecycle.viewModelScope
import app.dispatch3.UiEvent
import com.synotec.source.feature.menu.tile.TileMenuFragment
import kotlinx.coroutines.launch

class TileMenuEventHandler(
        val fragment: TileMenuFragment,
        private val action: Int
) : (Any) -> Unit {
    /**
     * Each branch casts value without checking its type, so a value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(value: Any) {
        when (action) {
            0 -> fragment.menuViewModel.handleEvent(OnSearchCriteriaChanged(value as String))
            1 -> fragment.menuViewModel.handleEvent(OnCloseHeader(value as Int))
            else -> {
                val viewModel = fragment.menuViewModel
                val favoriteItem = FavoriteItem(value as Int)
                // The toggle runs on the io dispatcher in viewModelScope, so it is cancelled
                // together with the view model.
                viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                    viewModel.favoritesDaoProvider.get().toggle(favoriteItem)
                }
            }
        }
    }
}
