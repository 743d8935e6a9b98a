package styling

import app.config.DimensionUtils
import app.data2.UrlRewriter
import com.synotec.presents.data.model.Event
import fonts.FontsProvider
import java.text.SimpleDateFormat
import java.util.Locale
import listadapter.ListColors
import schedule.MyScheduleViewModel
import schedulelist.ScheduleTile
import ui.colors.AegColorPalette
import ui.colors.AegColorRole

/**
 * How a schedule page shows its events: the list's colours from the palette, and the events as
 * tiles grouped by day (in the festival's time zone, from the domain settings) and stage, stages
 * in the order they first start.
 */
class StageStyler(private val adsProvider: UrlRewriter, fontsProvider: FontsProvider) {

    fun listColors(palette: AegColorPalette): ListColors = ListColors(
        palette.colorOf(AegColorRole.PRIMARY),
        palette.colorOf(AegColorRole.SECONDARY),
        palette.colorOf(AegColorRole.ACCENT),
        palette.colorOf(AegColorRole.HIGHLIGHT),
    )

    /** [events] of schedule [parentId] as tiles (each opening its own item), by start time; [favoriteIds] marks those in the user's schedule. */
    fun tiles(events: List<Event>, parentId: Int, favoriteIds: Set<Int>, color: Int): List<ScheduleTile> {
        val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = DimensionUtils.defaultTimeZone(adsProvider) }
        return events.sortedBy { it.startAtMillis }.map { event ->
            ScheduleTile(
                event.itemId, dayFormat.format(event.startAtMillis), event.title ?: event.name, event.location?.title, null,
                event.startAtMillis, event.endAtMillis, event.location?.name, color, false, false, event.itemId in favoriteIds, event.itemType,
            )
        }
    }

    /** [tiles] as one grid per day, a row per stage. */
    fun grids(tiles: List<ScheduleTile>): List<MyScheduleViewModel.ScheduleGrid> =
        tiles.groupBy { it.date }.map { (date, dayTiles) ->
            MyScheduleViewModel.ScheduleGrid(date, dayTiles.groupBy { it.location.orEmpty() }.toList())
        }
}
