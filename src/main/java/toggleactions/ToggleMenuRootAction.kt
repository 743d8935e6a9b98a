package toggleactions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import menu.toggle.bridge.ToggleMenuViewModel
import togglemenu.ToggleMenuFragmentArgs
import togglemenu.ToggleMenuUiState

/**
 * The toggle menu's (re)load (kind 2), run when the screen starts and on every refresh: loads
 * [item]'s tabs into the fragment's view model, selecting the tab the link params name.
 */
class ToggleMenuRootAction(val kind: Int, private val fragment: Fragment, private val item: Item) : () -> Unit {
    override fun invoke() {
        val viewModel = ViewModelProvider(fragment)[ToggleMenuViewModel::class.java]
        val tab = ToggleMenuFragmentArgs.fromBundle(fragment.requireArguments()).navigationParams?.tab
        // A load already in flight is not restarted; the pending tab selection is cleared while
        // the tab items are kept.
        if (viewModel.loadJob?.isActive == true) {
            viewModel.uiState.update { ToggleMenuUiState(it.tabItems, null) }
        } else {
            viewModel.loadJob = viewModel.viewModelScope.launch { viewModel.loadItem(item.id, tab) }
        }
    }
}
