package com.synotec.source.feature.schedule.list

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import listadapter.ScheduleListAdapter
import schedule.ScheduleViewModel

/**
 * Keeps the schedule list page's rows up to date: loads the page's item into the page's own view
 * model, follows the search typed and the day and stage picked on the schedule screen (its view
 * model's query and selected group), and shows the
 * matching tiles each time they change; after the first list the scroll position saved in
 * [savedState] ("LIST_MENU_STATE_ARG") is restored. Runs until its scope ends.
 */
internal class StateCollector(private val fragment: ScheduleListFragment, private val savedState: Bundle?) {

    suspend fun run() = coroutineScope {
        val viewModel = fragment.viewModel
        viewModel.setSeconds(fragment.item)
        fragment.parentFragment?.let { parent ->
            val screenViewModel = ViewModelProvider(parent)[ScheduleViewModel::class.java]
            launch { screenViewModel.lastSearchQuery.collect { viewModel.setSearchCriteria(it) } }
            screenViewModel.selectedGroup.liveData.observe(fragment.viewLifecycleOwner) { viewModel.selectedGroup.liveData.value = it }
        }
        var restored = false
        viewModel.tiles(fragment.item, fragment.colorPalette).collect { tiles ->
            val list = fragment.binding.programList
            (list.adapter as ScheduleListAdapter).submitList(tiles) {
                if (!restored) {
                    restored = true
                    @Suppress("DEPRECATION")
                    savedState?.getParcelable<Parcelable>("LIST_MENU_STATE_ARG")?.let { list.layoutManager?.onRestoreInstanceState(it) }
                }
            }
        }
    }
}
