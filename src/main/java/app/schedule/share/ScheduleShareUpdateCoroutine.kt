/*
 * Resolves the weekend and day picked in the bottom sheet and passes them to loadSchedule. If that
 * weekend has no days, it shows the empty state instead. The lookup and filtering run in the
 * caller's context, and the UI calls switch to the main dispatcher.
 */
package app.schedule.share

import androidx.fragment.app.N_2
import com.synotec.source.databinding.BottomSheetScheduleDownloadBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateSchedule(
    config: ScheduleShareConfig,
    binding: BottomSheetScheduleDownloadBinding,
    controller: ScheduleShareController,
    scope: p2.a_2,
    supportFragmentManager: N_2,
) {
    // With a single weekend, index 0 is used. Otherwise the checked chip id is taken as the list
    // index.
    val selectedWeekend = if (config.weekendsWithFavorites.size == 1) 0 else binding.chipGroupWeekends.checkedChipId
    if (config.weekendsWithFavorites[selectedWeekend].days.isEmpty()) {
        withContext(Dispatchers.Main) {
            controller.showEmptyState(binding, config)
        }
    } else {
        // The day chip id is bypassed only when there is exactly one weekend holding exactly one
        // day.
        val selectedWeekendData = if (config.weekendsWithFavorites.size == 1 && config.weekendsWithFavorites.first().days.size == 1) 0 else binding.chipGroupDays.checkedChipId

        val itemDataWrapper = config.weekendsWithFavorites[selectedWeekend]
        val selectedDay = itemDataWrapper.days[selectedWeekendData]
        val favoriteDays = selectedDay.artists
        controller.selectedDayKey = selectedDay.key()
        // The unfiltered favoriteDays and the filtered result both go to loadSchedule, which tells
        // a day with no artists apart from one whose artists were all filtered out.
        val artists = controller.artistFilter.filter(favoriteDays, false)
        withContext(Dispatchers.Main) {
            controller.loadSchedule(
                artists = artists,
                favoriteItems = favoriteDays,
                supportFragmentManager = supportFragmentManager,
                scope = scope,
                position = selectedWeekend,
                config = config,
                binding = binding,
                selectedItem = selectedDay
            )
        }
    }
}
