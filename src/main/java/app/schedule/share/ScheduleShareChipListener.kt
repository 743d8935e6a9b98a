/*
 * Handles a selection change in a chip group on the schedule share bottom sheet, with behaviour
 * set by mode. Mode 0 only hides progress. Any other mode also clears the error state and shows
 * the selected weekend's day text.
 */
package app.schedule.share

import com.synotec.source.R
import com.synotec.source.databinding.BottomSheetScheduleDownloadBinding
import com.google.android.material.chip.ChipGroup

class ScheduleShareChipListener(
    private val controller: ScheduleShareController,
    private val binding: BottomSheetScheduleDownloadBinding,
    private val config: ScheduleShareConfig,
    private val mode: Int
) : kc.i_2 {
    override fun c(
        group: ChipGroup,
        checkedIds: ArrayList<Int>
    ) {
        when (mode) {
            0 -> {
                controller.hideProgress(binding, active = false, config)
            }
            else -> {
                controller.hideProgress(binding, active = false, config)
                controller.showErrorState(
                    binding,
                    show = false,
                    config,
                    binding.root.context.getString(R.string.schedule_share_result_text)
                )
                // Chip ids are used directly as indices into weekendsWithFavorites. first() throws
                // NoSuchElementException when checkedIds is empty.
                val selectedChipData = config.weekendsWithFavorites[checkedIds.first()]
                controller.setDaySelectionText(binding, selectedChipData, config)
                // Reset the day selection to the first day chip
                binding.chipGroupDays.check(0)
            }
        }
    }
}
