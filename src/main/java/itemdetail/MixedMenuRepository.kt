package itemdetail

import app.menu.Identifiable
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.Flow

/**
 * Builds the mixed menu's entries (headers, tile lists and grids, collapsed pages, rich content,
 * live now, return to top) for an item; the flow emits again when the content behind them changes.
 */
interface MixedMenuRepository {
    fun observeMenu(item: Item): Flow<List<Identifiable>>
}
