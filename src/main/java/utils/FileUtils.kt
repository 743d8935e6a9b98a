/*
 * Builds a schedule page's favourite buttons. Jsoup parses the page, and the first child of
 * "buttons-placeholder" is used as the button template. The placeholder is then emptied, and
 * fillButtonTemplate fills the template once for each event shown alone and once for all grouped
 * events. The favourites list sets each button's checked state. clearSchedulePage empties the same
 * placeholder and removes the schedule heading.
 */
package utils

import app.data2.UrlRewriter
import app.datetime.format.DateFormat
import app.datetime.format.DateFormatter
import app.datetime.format.TimeFormat
import app.datetime.format.WeekdayFormat
import app.ui.compose.ScheduleItem
import org.jsoup.Jsoup

/**
 * Builds an item's web page with its events: the page's "buttons-placeholder" holds a button
 * template that is filled once per event (or once for a group of events).
 */
object FileUtils {
    fun buildScheduleHtml(
        adsProvider: UrlRewriter,
        aegDateTimeFormatter: DateFormatter,
        pageContent: String,
        eventItems: List<ScheduleItem>,
        favorites: ArrayList<Int>,
        uncheckedTitle: String,
        checkedTitle: String,
    ): String {
        val document = Jsoup.parse(pageContent)
        val placeholder = document.getElementById("buttons-placeholder")
        // The template is read before the children are removed below. With no placeholder, or one
        // with no child, it is null, and every button is built from an empty string.
        val buttonTemplate = placeholder?.firstElementChild()
        if (placeholder != null) {
            // Walks a copy taken before any removal, so removing children does not change the list
            // being iterated.
            for (child in ArrayList(placeholder.children())) {
                child.remove()
            }
        }
        if (eventItems.isEmpty()) {
            document.getElementById("schedule-name")?.remove()
        }
        val grouped = ArrayList<ScheduleItem>()
        val single = ArrayList<ScheduleItem>()
        for (item in eventItems) {
            val flags = item.flags(adsProvider)
            // Only items with all three flags share the group button. An item that is groupable
            // but shows its time or stage gets its own button.
            if (flags.groupable && flags.hideTime && flags.hideStage) {
                grouped.add(item)
                continue
            }
            single.add(item)
        }
        for (item in single) {
            val event = item.event
            val flags = item.flags(adsProvider)
            val timeFormat = TimeFormat
            var time: String? = aegDateTimeFormatter.format(timeFormat, event.startAtMillis, null)
            val endTime = if (!flags.showEndTime) null else aegDateTimeFormatter.format(timeFormat, event.endAtMillis, null)
            val date = aegDateTimeFormatter.format(DateFormat, event.startAtMillis, null)
            val weekday = aegDateTimeFormatter.format(WeekdayFormat, event.startAtMillis, null)
            // With an end time the slot reads "<start> - <end>". The hideTime step below blanks
            // the whole range, not just the start.
            if (endTime != null) {
                time = "$time - $endTime"
            }
            val location = event.location
            var stageName = location?.name
            if (flags.hideStage) {
                stageName = null
            }
            val stage = stageName ?: ""
            val template = buttonTemplate?.outerHtml() ?: ""
            val ids = listOf(event.itemId)
            if (flags.hideTime) {
                time = null
            }
            // A single button gets an empty title, the time as subtitle, the date, the weekday as
            // subtip and a one-id list.
            val button = fillButtonTemplate(template, "", time ?: "", stage, false, date, weekday, ids)
            placeholder?.append(button)
        }
        if (grouped.isNotEmpty()) {
            val ids = grouped.map { it.event.itemId }
            // The group counts as a favourite only when every grouped id is in favorites. With
            // favorites [1, 2] and ids [1, 2, 3], it shows uncheckedTitle and stays unchecked.
            val allFavorite = favorites.containsAll(ids)
            val title = if (allFavorite) checkedTitle else uncheckedTitle
            val template = buttonTemplate?.outerHtml() ?: ""
            val button = fillButtonTemplate(template, title, "", "", true, "", "", ids)
            placeholder?.append(button)
            // Looks the button up by its first id, which replaced [[ID]]. It is found only where
            // the template uses [[ID]] as an element id.
            document.getElementById(ids.first().toString())?.attr("checked", allFavorite)
        }
        for (item in single) {
            val isFavorite = favorites.contains(item.event.itemId)
            document.getElementById(item.event.itemId.toString())?.attr("checked", isFavorite)
        }
        return document.outerHtml()
    }

    fun clearSchedulePage(pageContent: String): String {
        val document = Jsoup.parse(pageContent)
        val placeholder = document.getElementById("buttons-placeholder")
        if (placeholder != null) {
            for (child in ArrayList(placeholder.children())) {
                child.remove()
            }
        }
        document.getElementById("schedule-name")?.remove()
        return document.outerHtml()
    }

    /**
     * Fills the placeholders of a favorite button template ([[ID]], [[TITLE]], [[SUBTITLE]],
     * [[STAGE]], [[DATE]], [[SUBTIP]], [[ONCLICK]]).
     */
    fun fillButtonTemplate(
        template: String,
        title: String,
        subtitle: String,
        stage: String,
        isGroup: Boolean,
        date: String,
        subtip: String,
        ids: List<Int>,
    ): String {
        // Replacements are literal and case-sensitive, and ids needs at least one entry because
        // first() is read. For ids [4, 9] with isGroup true, trimIndent drops the leading line
        // break and the shared indent. The call then passes '4,9' as one string, the checked state
        // of element 4, and true.
        return template
            .replace("[[ID]]", ids.first().toString(), false)
            .replace("[[TITLE]]", title, false)
            .replace("[[SUBTITLE]]", subtitle, false)
            .replace("[[STAGE]]", stage, false)
            .replace("[[DATE]]", date, false)
            .replace("[[SUBTIP]]", subtip, false)
            .replace(
                "[[ONCLICK]]",
                ("\n                    Android.onFavoriteButtonCheckedChanged(\n                        '" +
                    ids.joinToString(",") +
                    "',\n                        document.getElementById(" + ids.first() +
                    ").checked,\n                        " + isGroup + ")").trimIndent(),
                false,
            )
    }
}
