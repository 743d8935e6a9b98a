/*
 * Combines the view model's item data with its last search query through a UI-state transform. It
 * ties the result to the fragment's lifecycle with the STARTED state and collects it with a
 * collector that holds the item and the fragment. The call suspends while collection runs.
 */
package schedule

import androidx.lifecycle.A_2
import androidx.lifecycle.n0_2
import app.flow.SwitchingFlowCollector
import app.fragment.CombinedFlow
import app.fragment.UiStateTransform
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.schedule.ScheduleFragment

internal suspend fun scheduleLoadCoroutine(fragment: ScheduleFragment, item: Item) {
    val viewModel = fragment.getScheduleViewModel()
    n0_2.g(
        CombinedFlow(
            n0_2.a(viewModel.presenter.itemsData),
            viewModel.lastSearchQuery,
            UiStateTransform(viewModel, null, 2),
            3
        ),
        fragment.getLifecycle(),
        A_2.STARTED
    ).collect(
        SwitchingFlowCollector(
            10,
            item,
            fragment
        )
    )
}
