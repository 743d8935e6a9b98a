package app.presents.sync

import app.menu.MenuTopBarsManager
import app.menu.ReminderEvent
import app.navigation2.TaggedHolder
import app.programme.EventItem
import kotlinx.coroutines.CoroutineScope

/** Обновляет напоминание для события. */
private suspend fun CoroutineScope.loadItems(it: TaggedHolder, action: EventItem) {
    (it.delegate as MenuTopBarsManager).updateReminder(ReminderEvent(action.extra), action.typeInfo, true)
}
