/*
 * Coroutine body that keeps the my-schedule screen in step with its data. It turns the loader's
 * LiveData schedule into a flow, merges it with the search criteria into UI states and hands them
 * to a MyScheduleStateCollector.
 */
package app.schedule2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.schedule.my.MyScheduleFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class MyScheduleCollectJob(
    private val fragment: MyScheduleFragment,
    private val rootItem: Item,
    private val item: Item,
    private val autoScroll: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val f = fragment
        val viewModel = f.viewModel
        val schedule = viewModel.scheduleLoader.schedule.asFlow()
        // combine emits only once both sources have a value, then again on each change of either.
        val uiStates = combine(schedule, viewModel.searchCriteria) { data, criteria ->
            viewModel.createUiState(data, criteria)
        }
        // Collection stops below STARTED and restarts on return, so no state is applied to a
        // stopped view.
        val lifecycleStates = uiStates.flowWithLifecycle(f.lifecycle, Lifecycle.State.STARTED)
        val collector = MyScheduleStateCollector(f, rootItem, item, autoScroll)
        lifecycleStates.collect(collector)
    }
}
