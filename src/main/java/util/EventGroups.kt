package util

import model.EventGroup
import java.util.Calendar

/**
 * The group to select when none was chosen: the first one holding an event that starts today
 * (device time zone), or null when no group has one.
 */
fun findDefaultEventGroup(eventGroups: List<EventGroup>): EventGroup? {
    val today = Calendar.getInstance()
    val day = Calendar.getInstance()
    return eventGroups.firstOrNull { group ->
        group.items.any { entry ->
            day.timeInMillis = entry.event.startAtMillis
            day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
        }
    }
}
