package app.schedule

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.fragment.ScheduleSuspendLambda
import com.synotec.source.feature.schedule.grid.ScheduleGridFragment
import com.synotec.source.feature.schedule.grid.view.ScheduleGridView
import schedule.ScheduleGridConfig

/**
 * Collects the view model repository's flow while the fragment is at least started
 * and passes each value on to the grid view collector.
 */
class GridStateCollector(
    private val fragment: ScheduleGridFragment,
    private val gridView: ScheduleGridView,
    private val gridViewModel: ScheduleGridConfig,
) {
    suspend fun collectState() {
        val vm = fragment.viewModel.value
        // flowWithLifecycle stops collecting below STARTED and restarts upstream when the fragment
        // starts again, so the repository flow may be collected more than once.
        vm.repository.scheduleFlow()
            .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED)
            .collect(ScheduleSuspendLambda(gridView, gridViewModel, fragment, 4))
    }
}
