/*
 * Shows the error state with the no-schedule message, by calling showErrorState on the controller.
 */
package app.schedule.share

import com.synotec.source.R
import com.synotec.source.databinding.BottomSheetScheduleDownloadBinding

suspend fun ScheduleShareController.showEmptyState(
    binding: BottomSheetScheduleDownloadBinding,
    config: ScheduleShareConfig,
) {
    showErrorState(
        binding, true, config, binding.root.context.getString(R.string.schedule_share_no_schedule)
    )
}
