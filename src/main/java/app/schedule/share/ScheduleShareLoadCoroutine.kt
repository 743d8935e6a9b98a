/*
 * Decides what the share bottom sheet shows for a picked day, or starts sharing it. favoriteItems
 * is the day's full artist list and artists is its filtered subset. The three branches cover a day
 * with no artists, a day whose artists were all filtered out, and a day with something to share.
 */
package app.schedule.share

import androidx.fragment.app.N_2
import app.schedule.model.Artist
import app.schedule.model.DayItem
import com.synotec.source.R
import com.synotec.source.databinding.BottomSheetScheduleDownloadBinding
import kotlinx.coroutines.launch

suspend fun ScheduleShareController.loadSchedule(
    favoriteItems: List<Artist>,
    binding: BottomSheetScheduleDownloadBinding,
    config: ScheduleShareConfig,
    position: Int,
    artists: ArrayList<Artist>,
    scope: p2.a_2,
    supportFragmentManager: N_2,
    selectedItem: DayItem,
) {
    if (favoriteItems.isEmpty()) {
        hideProgress(binding, true, config)
        // The result message is only considered when there is more than one weekend. It appears
        // only if every day of the chosen weekend has no artists.
        if (config.weekendsWithFavorites.size > 1) {
            val items = config.weekendsWithFavorites[position].days
            val daysList = ArrayList<Artist>()
            items.forEach { yearItem ->
                daysList.addAll(yearItem.artists)
            }
            if (daysList.isEmpty()) {
                showErrorState(
                    binding,
                    true,
                    config,
                    binding.root.context.getString(R.string.schedule_share_result_text)
                )
            }
        }
    } else if (artists.isEmpty()) {
        showErrorState(
            binding,
            true,
            config,
            binding.root.context.getString(R.string.schedule_share_no_schedule)
        )
        // Visibility 0 is View.VISIBLE, so the extra progress bar is shown only while the day row
        // is visible.
        if (binding.layoutDays.visibility == 0) {
            showMoreProgressBar(binding.chipGroupDays, true, config)
        }
    } else {
        // Example: a title such as "Weekend 2" gives boardNumber "2". A title with no digits gives
        // an empty string.
        val filterInfo = config.weekendsWithFavorites[position].title
        // Keep only the digits of the weekend title
        val boardNumber = filterInfo.filter {
            Character.isDigit(it)
        }
        val finalDayItem = selectedItem.copy(artists = artists)
        val description = binding.editTextDescription.text.toString()
        // Set before the launch, so the loading state is already recorded while shareSchedule runs
        // in scope.
        shareState = "ScheduleShareLoading"
        scope.launch {
            shareSchedule(
                finalDayItem,
                boardNumber,
                description,
                scope,
                supportFragmentManager,
                binding
            )
        }
    }
}
