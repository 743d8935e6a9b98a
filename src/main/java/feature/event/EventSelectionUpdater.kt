package feature.event

import reminders.ReminderEvent

/**
 * Updates the local selection first, then persists the reminder, so the UI selection changes even
 * before the repository call completes.
 */
suspend fun updateEventSelection(
    toggleFavorite: Boolean,
    eventFragmentViewModel: EventFragmentViewModel,
    itemId: Int
) {
    // Update the selectedScheduleIds based on toggleFavorite
    if (toggleFavorite) {
        // add does not check for duplicates, so enabling twice stores the ID twice, while remove
        // drops only one occurrence.
        eventFragmentViewModel.selectedScheduleIds.add(itemId)
    } else {
        eventFragmentViewModel.selectedScheduleIds.remove(itemId)
    }

    // Update the favorite state for the event with the given itemId
    eventFragmentViewModel.favoritesRepository.setReminder(ReminderEvent(itemId), toggleFavorite, true)
}
