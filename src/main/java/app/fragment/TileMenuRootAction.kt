/*
 * A no-argument callback bound to one item. Action 0 starts the root observation through
 * loadRootItem, which does nothing while a job is held. Any other code calls repository.loadItems
 * directly with viewModelScope, which bypasses that job check.
 */
package app.fragment

import androidx.lifecycle.viewModelScope
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.menu.tile.TileMenuFragment

class TileMenuRootAction(
        val fragment: TileMenuFragment,
        val item: Item,
        private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> fragment.menuViewModel.loadRootItem(item)
            else -> {
                val viewModel = fragment.menuViewModel
                viewModel.repository.loadItems(viewModel.viewModelScope, item, null, null)
            }
        }
    }
}
