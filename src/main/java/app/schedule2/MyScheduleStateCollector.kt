/*
 * Applies each ScheduleUiState emitted by the collect job to the my-schedule fragment's views. For
 * every state it fills the empty-content and no-result messages, sets the visibility of the today
 * label, search bar and download button, rebuilds the week bar and passes its days to the day
 * selector. It then opens a list or grid child when none fits and finally sets the switch button,
 * so each emission re-applies all of it.
 */
package app.schedule2

import android.view.View
import ui.colors.AegColorRole
import app.core.colorOrDefault
import app.fields.MyScheduleEmptyColor
import app.fields.MyScheduleEmptyMessage
import app.fields.MyScheduleEmptyTitle
import app.nocontent.NoContentMessageData
import schedule.ScheduleUiState
import app.ui.compose.isSpecialDesignApp
import app.ui.compose.readField
import app.ui.compose.visibleChildFragment
import app.weekend.toReminderData
import com.synotec.presents.data.model.Item
import com.synotec.source.core.ui.mivaNix.MivaNix
import com.synotec.source.feature.schedule.my.MyScheduleFragment
import com.synotec.source.feature.schedule.my.MyScheduleGridFragment
import kotlinx.coroutines.flow.FlowCollector

class MyScheduleStateCollector(
    private val fragment: MyScheduleFragment,
    private val rootItem: Item,
    private val item: Item,
    private val autoScroll: Boolean
) : FlowCollector<ScheduleUiState> {

    override suspend fun emit(value: ScheduleUiState) {
        val uiState = value
        val f = fragment
        val binding = f.binding
        val colorPalette = f.aegColorPalette
        val defaultTitle = f.getString(2132084163)
        val defaultMessage = f.getString(2132084162)
        // Title and message come from the root item's fields when present, else from the fixed
        // defaults above; the color is resolved by colorOrDefault against the palette's primary
        // color.
        val title = rootItem.readField(MyScheduleEmptyTitle, null) ?: defaultTitle
        val message = rootItem.readField(MyScheduleEmptyMessage, null) ?: defaultMessage
        val colorValue = rootItem.readField(MyScheduleEmptyColor, null)
        val textColor = colorOrDefault(colorPalette.colorOf(AegColorRole.PRIMARY), colorValue)
        val noContentData = NoContentMessageData(title, textColor, message, false)
        binding.noContentMessageView.show(noContentData, uiState.isFiltered, null)

        val resultBinding = f.binding
        val context = f.requireContext()
        // The no-result text is formatted with the current search text, and the counter is always
        // cleared.
        val noResultText = context.getString(2132084254, f.binding.searchBar.text)
        val noResultMessageBinding = resultBinding.content.noResultMessage
        noResultMessageBinding.root.visibility = if (uiState.showFilterMessage) View.VISIBLE else View.GONE
        noResultMessageBinding.noResultMessageText.text = noResultText
        noResultMessageBinding.counter.text = ""

        // today shows only when the state is neither filtered nor showing the filter message; the
        // search bar hides when filtered or in the special design.
        f.binding.today.visibility =
            if (!uiState.isFiltered && !uiState.showFilterMessage) View.VISIBLE else View.GONE
        f.binding.searchBar.visibility =
            if (!uiState.isFiltered && !f.isSpecialDesignApp) View.VISIBLE else View.GONE
        val scheduleShareHelper = f.scheduleShareHelper
        val downloadButton = f.binding.downloadScheduleButton
        val isSearchBarVisible = f.binding.searchBar.visibility == View.VISIBLE
        // Runs after the search bar's visibility update, so the download button sees the new
        // value.
        scheduleShareHelper.setupDownloadButton(item, downloadButton, isSearchBarVisible)
        f.binding.downloadScheduleButton.setOnClickListener { f.onDownloadScheduleClicked(uiState) }

        val mivaNixData = uiState.mivaNixData
        // The special-design flag is forced on when the app uses it, before reminder data is
        // derived from it.
        val newData = mivaNixData.copy(
            isSpecialDesign = mivaNixData.isSpecialDesign || f.isSpecialDesignApp
        )
        val reminderData = newData.toReminderData(f.appDomainSettingsProvider)
        // The reminder helper gets the current activity before the week bar is initialized with
        // it.
        f.mivanixReminderHelper.activity = f.requireActivity()
        val weekBar = f.binding.weekBar
        weekBar.initialize(
            f.analyticsManager,
            newData,
            f.mivanixReminderHelper,
            reminderData
        ) { f.onMivaNixChanged() }
        weekBar.setNotificationButtonBackground(f.favoritesRepository.hasFavorites())
        val weekBarMode = weekBar.mode
        val viewModel = f.viewModel
        val day = f.args.navigationParams?.day
        // In GRID mode the selector gets the reminder data's days, in any other mode the merged
        // data's.
        val days = (if (weekBarMode == MivaNix.Mode.GRID) reminderData else newData).days
        viewModel.daySelector.setDays(day, days)

        val childFragment = f.visibleChildFragment()
        // A child is chosen only when none is visible, or when a grid is visible but the week bar
        // can no longer offer one.
        if (childFragment == null ||
            f.visibleChildFragment() is MyScheduleGridFragment && !f.binding.weekBar.isGridAvailable()
        ) {
            // The special design with an available grid and autoScroll opens the grid; otherwise
            // the list opens only if the week bar holds at least one day.
            if (f.isSpecialDesignApp && f.binding.weekBar.isGridAvailable() && autoScroll) {
                f.showScheduleGrid(item)
            } else {
                val shownData = f.binding.weekBar.data
                if (shownData != null && shownData.days.isNotEmpty()) {
                    f.showScheduleList(item)
                }
            }
        }
        // The switch button shows only with autoScroll, an available grid and the standard design.
        f.binding.scheduleSwitchButton.visibility =
            if (autoScroll && f.binding.weekBar.isGridAvailable() && !f.isSpecialDesignApp) View.VISIBLE else View.GONE
    }
}
