package app.ui.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragment.MenuController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Helpers the menu view models share. */
object ComposeHelpers {
    /** Runs [block] on each refresh signal, for as long as the view model lives. */
    fun <T> doOnRefresh(viewModel: T, block: () -> Unit) where T : ViewModel, T : MenuController {
        viewModel.viewModelScope.launch {
            viewModel.refreshNotifier.events.collect { block() }
        }
    }

    /** Runs [block] in [scope] on the controller's io dispatcher. */
    fun launchInScope(controller: MenuController, scope: CoroutineScope, block: () -> Unit) {
        scope.launch(controller.dispatchers.io) { block() }
    }
}
