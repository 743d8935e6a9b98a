package app.ui.compose

import app.config.getStrBlockingFrom
import app.data2.UrlRewriter
import app.settings2.HideEventDateSetting
import app.settings2.HideEventDayOfWeekSetting
import app.settings2.HideEventLocationsSetting
import app.settings2.HideEventTimesFlagSetting
import app.settings2.ShowEventEndTimesSetting
import com.synotec.presents.data.model.Event
import com.synotec.presents.data.model.Item

/**
 * One event of an item's page, with the item the event belongs to (null when it is not in the
 * content database); the item's settings say how the event's button reads.
 */
class ScheduleItem(val event: Event, val item: Item?) {

    /**
     * What the event's button shows. Each flag is the item's own setting, else the domain
     * setting of the same name, else the flag's default. Events that show neither time, stage,
     * date nor weekday are [groupable]: their buttons would read alike, so one button serves them.
     */
    fun flags(adsProvider: UrlRewriter): ScheduleItemFlags {
        val hideTime = HideEventTimesFlagSetting.DEFAULT.isEnabled(item, domainFlag(adsProvider, HideEventTimesFlagSetting.DEFAULT.key))
        val hideStage = HideEventLocationsSetting.DEFAULT.isEnabled(item, domainFlag(adsProvider, HideEventLocationsSetting.DEFAULT.key))
        val hideDate = HideEventDateSetting.DEFAULT.isEnabled(item, domainFlag(adsProvider, HideEventDateSetting.DEFAULT.key))
        val hideWeekday = HideEventDayOfWeekSetting.DEFAULT.isEnabled(item, domainFlag(adsProvider, HideEventDayOfWeekSetting.DEFAULT.key))
        val showEndTime = adsProvider.getStrBlockingFrom(ShowEventEndTimesSetting.DEFAULT, null).toBoolean()
        return ScheduleItemFlags(hideDate && hideWeekday, hideTime, hideStage, showEndTime)
    }

    /** The domain's value of a true/false setting; null when the domain does not set it. */
    private fun domainFlag(adsProvider: UrlRewriter, key: String): Boolean? =
        adsProvider.rewriteUrl(key)?.trim()?.lowercase()?.toBooleanStrictOrNull()
}

/** How an event's button reads; see [ScheduleItem.flags]. */
class ScheduleItemFlags(
    val groupable: Boolean,
    val hideTime: Boolean,
    val hideStage: Boolean,
    val showEndTime: Boolean,
)
