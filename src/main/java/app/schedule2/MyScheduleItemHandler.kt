/*
 * Callback reacting either to the screen's item being resolved or to a day being picked. Kind 0
 * takes the Item, wires the search bar and download button, starts the collect job, observes the
 * selected day with a kind-1 handler, asks the loader for the schedule and sets the switch button.
 * Any other kind takes a DayItem and toggles the schedule for that day.
 */
package app.schedule2

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.search.SearchCriteriaListener
import app.ui.compose.isOnline
import app.ui.compose.isSpecialDesignApp
import com.synotec.presents.data.model.Item
import com.synotec.source.core.ui.searchBar.SearchBar
import com.synotec.source.feature.schedule.my.MyScheduleFragment
import kotlinx.coroutines.launch
import reminder.calendar.DayItem

class MyScheduleItemHandler(
    private val fragment: MyScheduleFragment,
    private val item: Item,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val currentItem = o as Item
                val f = fragment
                // The search bar and download button are set up only outside the special design;
                // the button's flag reads the search bar's visibility as it is at this moment.
                if (!f.isSpecialDesignApp) {
                    val binding = f.binding
                    SearchBar.setup(
                        binding.searchBar,
                        currentItem,
                        f.appDomainSettingsProvider,
                        f.aegColorPalette,
                        SearchCriteriaListener(f.viewModel::setSearchCriteria)
                    )
                    f.scheduleShareHelper.setupDownloadButton(
                        currentItem,
                        f.binding.downloadScheduleButton,
                        f.binding.searchBar.visibility == View.VISIBLE
                    )
                }
                // This result becomes the collect job's autoScroll flag, which drives the grid and
                // switch-button choices there.
                val isOnline = item.isOnline(f.appDomainSettingsProvider, currentItem)
                // The collect job is bound to the view lifecycle's lifecycleScope, so it is cancelled
                // when the fragment's view is destroyed.
                f.viewLifecycleOwner.lifecycleScope.launch(block = MyScheduleCollectJob(f, item, currentItem, isOnline))
                // A new handler built with kind 1 and the current item observes the day, so every
                // picked day goes to the else branch below.
                f.viewModel.daySelector.selectedDay.observe(
                    f.viewLifecycleOwner,
                    Observer(MyScheduleItemHandler(f, currentItem, 1))
                )
                val viewModel = f.viewModel
                val scope = f.viewModel.viewModelScope
                // Both day and stage are null when no navigation params were passed.
                val day = f.args.navigationParams?.day
                val stage = f.args.navigationParams?.stage
                viewModel.scheduleLoader.load(scope, currentItem, day, stage)
                // reading the lateinit property fails fast when it was never injected
                f.scheduleFragmentManager
                val fm = f.childFragmentManager
                // The switch button mirrors whichever child fragment is already attached, the list
                // being checked first; with neither, its state is left as is.
                if (fm.findFragmentByTag("SCHEDULE_LIST_FRAGMENT_TAG") != null) {
                    f.binding.scheduleSwitchButton.setupScheduleListSwitchButtonState(f.aegColorPalette)
                } else if (fm.findFragmentByTag("SCHEDULE_GRID_FRAGMENT_TAG") != null) {
                    f.binding.scheduleSwitchButton.setupScheduleGridSwitchButtonState(f.aegColorPalette)
                }
                f.binding.scheduleSwitchButton.setOnClickListener { f.onScheduleSwitchClicked(currentItem) }
                Unit
            }
            else -> {
                val dayItem = o as DayItem
                val f = fragment
                val viewModel = f.viewModel
                val scope = f.viewModel.viewModelScope
                // A non-blank search text marks the toggle as made under search criteria.
                val hasSearchCriteria = !f.binding.searchBar.text.isBlank()
                viewModel.scheduleActions.launchToggleScheduleJob(scope, item, dayItem, hasSearchCriteria)
            }
        }
    }
}
