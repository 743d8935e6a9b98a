/*
 * Turns a flat event list into a weekend bar setup. Events are sorted by start time, bucketed into
 * days by a formatted date label, and paired with a stage list; colours and fonts come from the
 * palette and font provider.
 */
package core

import com.synotec.presents.data.model.Event
import fonts.FontsProvider
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import model.AllStages
import model.EventGroup
import model.Stage
import model.Weekend
import sections.EventEntry
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import weekend.WeekendBarConfig

/**
 * The weekend bar's (MivaNix) configuration of a schedule: its events as one weekend whose event
 * groups are the festival's days (in [timeZone]), and the stages they play on after the option
 * [allStages] that filters nothing.
 */
object WeekendBarConfigs {

    fun forEvents(
        events: List<Event>,
        timeZone: TimeZone,
        allStages: String,
        palette: AegColorPalette,
        fonts: FontsProvider,
    ): WeekendBarConfig {
        // Formatting in the given zone decides each event's day: an event at 23:30 UTC gets the
        // next day's label when timeZone is two hours ahead of UTC.
        val dayFormat = SimpleDateFormat("EEE d MMM", Locale.getDefault()).apply { this.timeZone = timeZone }
        val sorted = events.sortedBy { it.startAtMillis }
        // groupBy keeps first-seen order, so sorting first yields the days in time order and each
        // day's events ordered by start.
        val days = sorted.groupBy { dayFormat.format(it.startAtMillis) }
            .map { (day, dayEvents) -> EventGroup(day, dayEvents.map(::EventEntry)) }
        // The all-stages entry is always first, followed by each location title once, in order of
        // first start; events without a location add no stage.
        val stages = listOf(AllStages(allStages)) + sorted.mapNotNull { it.location?.title }.distinct().map(::Stage)
        // With no events there is no weekend at all rather than an empty one; otherwise one
        // weekend, named by allStages, holds every day.
        return WeekendBarConfig(
            weekends = if (days.isEmpty()) emptyList() else listOf(Weekend(allStages, days)),
            stages = stages,
            defaultEventGroupId = null,
            defaultStageName = allStages,
            hideSelectors = false,
            stagesEnabled = true,
            stagesHidden = false,
            eventGroupsHidden = false,
            showEventGroupChips = true,
            hideReminderButton = true,
            backgroundColor = palette.colorOf(AegColorRole.BACKGROUND),
            itemBackgroundColor = palette.colorOf(AegColorRole.SURFACE),
            selectedBackgroundColor = palette.colorOf(AegColorRole.ACCENT),
            textColor = palette.colorOf(AegColorRole.TEXT),
            selectedTextColor = palette.colorOf(AegColorRole.ON_ACCENT),
            stageTextColor = palette.colorOf(AegColorRole.TEXT),
            accentColor = palette.colorOf(AegColorRole.ACCENT),
            stagesMinWidth = null,
            itemTextStyle = fonts.regular(),
            dropdownTextStyle = fonts.regular(),
            chipTextStyle = fonts.labelFont(),
        )
    }
}
