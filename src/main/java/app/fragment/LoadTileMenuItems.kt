package app.fragment

import reminder.event.ReminderEvent

/** Hands [query] to [TileMenuViewModel.favoritesStore]. */
suspend fun TileMenuViewModel.loadTileMenuItems(query: ReminderEvent) {
  // Suspends until K0 returns; any exception from it propagates to the caller.
  favoritesStore.K0(query)
}
