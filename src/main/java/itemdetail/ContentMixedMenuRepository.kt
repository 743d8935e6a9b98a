package itemdetail

import app.data2.ContentDatabase
import app.menu.CollapsedListItem
import app.menu.Identifiable
import app.menu.RichContentMenuItem
import app.menu.TileGridMenuItem
import app.menu.TileListMenuItem
import app.settings2.EnableGridViewSetting
import app.settings2.SectionKeys
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The mixed menu's entries, read from the content database: each published child of the menu's
 * item is one row. A collapsed-list child becomes a collapsed list of its own children, a
 * rich-content child a rich-content row, and any other child a row of tiles for its children:
 * a grid when the child enables the grid view, else a list.
 */
class ContentMixedMenuRepository(private val content: ContentDatabase) : MixedMenuRepository {

    override fun observeMenu(item: Item): Flow<List<Identifiable>> = flow {
        emit(publishedChildren(item.id).map { row(it) })
    }

    private suspend fun row(section: Item): Identifiable {
        val children: List<Any> = publishedChildren(section.id)
        return when {
            section.isType(SectionKeys.collapsedListKey) -> CollapsedListItem(section.id, children)
            section.isType(SectionKeys.richContentKey) -> RichContentMenuItem(section.id, listOf(section))
            EnableGridViewSetting.DEFAULT.isEnabled(section, false) ->
                TileGridMenuItem(section.id, children, gridSpanCount(section))
            else -> TileListMenuItem(section.id, children)
        }
    }

    private suspend fun publishedChildren(parentId: Int): List<Item> =
        content.loadChildItems(parentId).filter { !it.unpublished }

    /** The grid's columns: the section's "gridSpanCount" property when it is a number above 0, else 2. */
    private fun gridSpanCount(section: Item): Int =
        section.extraProperties[GRID_SPAN_COUNT_KEY]?.toString()?.toIntOrNull()?.takeIf { it > 0 } ?: DEFAULT_GRID_SPAN_COUNT

    private companion object {
        const val GRID_SPAN_COUNT_KEY = "gridSpanCount"
        const val DEFAULT_GRID_SPAN_COUNT = 2
    }
}
