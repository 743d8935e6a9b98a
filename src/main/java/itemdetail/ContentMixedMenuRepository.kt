package itemdetail

import app.data2.ContentDatabase
import app.menu.Identifiable
import app.menu.NullIdentifiable
import app.menu.RichContentPageItem
import app.menu.TileGridMenuItem
import app.menu.TileListMenuItem
import app.menu.collapsed.CollapsedPageItem
import app.menu.collapsed.CollapsedUrlItem
import app.settings2.EnableGridViewSetting
import app.settings2.SectionKeys
import com.synotec.presents.data.model.Item
import header.HeaderTextItem
import app.livenow.LiveNowLoader
import livenow.LiveNowMenuItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ui.colors.AegColorRole
import ui.colors.ColorPalette

/**
 * The mixed menu's rows, read from the content database: each published child of the menu's item
 * is a section. A collapsed-list section gives one collapsed card per child (a card that opens its
 * HTML in place when the child has content, else, and for a URL item, a card that opens the child), a rich-content
 * section one row of its HTML, and any other section a row of tiles for its children: a grid when
 * the section enables the grid view, else a list; a "header" section is a header row of its title; a "liveNow"
 * section the Live Now row of the events its JSON content names that are on now (see LiveNowLoader). A menu that sets "hasReturnToTop" ends with the
 * return-to-top row.
 */
class ContentMixedMenuRepository(
    private val content: ContentDatabase,
    private val palette: ColorPalette,
) : MixedMenuRepository {

    override fun observeMenu(item: Item): Flow<List<Identifiable>> = flow {
        val rows = publishedChildren(item.id).flatMap { rows(it) }
        emit(if (isSet(item, RETURN_TO_TOP_KEY)) rows + NullIdentifiable.NONE else rows)
    }

    private suspend fun rows(section: Item): List<Identifiable> = when {
        section.isType(HEADER_TYPE) -> listOf(HeaderTextItem(section.id, section.title))
        section.isType(SectionKeys.collapsedListKey) -> publishedChildren(section.id).map { collapsed(it) }
        section.isType(LIVE_NOW_TYPE) -> listOf(LiveNowMenuItem(section.id, LiveNowLoader(content).load(section.content)))
        section.isType(SectionKeys.richContentKey) -> listOf(
            RichContentPageItem(
                id = section.id,
                html = section.content,
                baseUrl = section.extraProperties[BASE_URL_KEY]?.toString(),
                height = section.extraProperties[HEIGHT_KEY]?.toString()?.toDoubleOrNull(),
            )
        )
        EnableGridViewSetting.DEFAULT.isEnabled(section, false) ->
            listOf(TileGridMenuItem(section.id, publishedChildren(section.id), gridSpanCount(section)))
        else -> listOf(TileListMenuItem(section.id, publishedChildren(section.id)))
    }

    private fun collapsed(child: Item): Identifiable {
        val bold = isSet(child, BOLD_KEY)
        val background = palette.colorOf(AegColorRole.SURFACE)
        val stroke = palette.colorOf(AegColorRole.BORDER)
        val text = palette.colorOf(AegColorRole.TEXT)
        val icon = child.imageUrl.ifBlank { null }
        return if (child.content.isNotBlank() && !child.isType(URL_TYPE)) {
            CollapsedPageItem(child.id, child.title, child.content, icon, bold, text, background, stroke, SIDE_MARGIN_DP)
        } else {
            CollapsedUrlItem(child.id, child.title, icon, bold, text, background, stroke, SIDE_MARGIN_DP)
        }
    }

    private suspend fun publishedChildren(parentId: Int): List<Item> =
        content.loadChildItems(parentId).filter { !it.unpublished }

    private fun isSet(item: Item, key: String): Boolean =
        item.extraProperties[key]?.toString()?.toBoolean() == true

    /** The grid's columns: the section's "gridSpanCount" property when it is a number above 0, else 2. */
    private fun gridSpanCount(section: Item): Int =
        section.extraProperties[GRID_SPAN_COUNT_KEY]?.toString()?.toIntOrNull()?.takeIf { it > 0 } ?: DEFAULT_GRID_SPAN_COUNT

    private companion object {
        const val HEADER_TYPE = "header"
        const val LIVE_NOW_TYPE = "liveNow"
        const val URL_TYPE = "url"
        const val GRID_SPAN_COUNT_KEY = "gridSpanCount"
        const val DEFAULT_GRID_SPAN_COUNT = 2
        const val RETURN_TO_TOP_KEY = "hasReturnToTop"
        const val BASE_URL_KEY = "baseUrl"
        const val HEIGHT_KEY = "height"
        const val BOLD_KEY = "isBold"
        const val SIDE_MARGIN_DP = 16
    }
}
