package app.gv.events

import android.content.Context
import app.bot.BotEventData
import app.gv.datetime.FormatSource
import app.gv.datetime.GvDateTimeFormatter
import app.venue.model.UiGVEventListItem
import axssettings.AxsSettingKey
import com.synotec.amp.R
import com.synotec.source.gvcore.exception.GVInvalidEvent
import config.ApiConfig
import text.join
import timber.log.Timber

/**
 * Turns the partner's events into what the gv screens show: list items, and the labels and
 * formats of the event details.
 */
class GvEventMapper(context: Context, @JvmField val remoteConfig: ApiConfig, @JvmField val dateFormatter: GvDateTimeFormatter) {

    @JvmField val doorsLabel: String = context.getString(R.string.gv_event_doors)

    @JvmField val showLabel: String = context.getString(R.string.gv_event_show)

    @JvmField val doorsShortLabel: String = context.getString(R.string.gv_event_doors_short)

    fun mapEvents(events: List<BotEventData>): List<UiGVEventListItem> {
        // This setting does not depend on the event, so every item gets the same value.
        val fallbackImage = remoteConfig.setting(AxsSettingKey.eventImageUrl)?.takeUnless { it.isBlank() }
        return events.map { event ->
            val date = event.eventDateTime
            val formattedDate = dateFormatter.reformat(date, FormatSource.AXS, FormatSource.SHORT_DATE_TIME)
            // "TBD" is not reported when it fails to format. Any other date that fails is logged.
            if (formattedDate == null && date != "TBD") {
                Timber.e(GVInvalidEvent(event.eventId), "$date cannot be parsed.")
            }
            // Blank strings become null, so items never carry empty text.
            UiGVEventListItem(
                event.eventId,
                formatSubtitle(event)?.takeUnless { it.isBlank() },
                formattedDate,
                event.supportingText?.takeUnless { it.isBlank() },
                event.venueTitle?.takeUnless { it.isBlank() },
                event.media?.takeUnless { it.isBlank() },
                fallbackImage,
            )
        }
    }

    companion object {
        /** "TOUR: TITLE", then the headliners on a new line when they differ from the title. */
        @JvmStatic
        fun formatSubtitle(event: BotEventData): String? {
            val name = event.eventTitleText
            var title = event.tour?.uppercase().join(name?.uppercase(), ": ")
            val headliners = event.headlinersText
            if (name != headliners) {
                title = title.join(headliners?.uppercase(), "\n")
            }
            return title
        }
    }
}
