/*
 * Turns UI events from the intro screen into work: an authorization check in a coroutine, or a
 * navigation request.
 */
package garvara

import kotlinx.coroutines.Dispatchers as O_2
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableStateFlow as C0_2
import kotlinx.coroutines.flow.StateFlow as k0_2
import kotlinx.coroutines.flow.asStateFlow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.navigation.destinations.RequestDispatcher
import events.ItemEvent as NavigationRequest

import axs.AxsManager as AppSettings

import androidx.navigation.NavOptions
import com.synotec.presents.R

class GarvaRaIntroViewModel(
        val navigator: RequestDispatcher,
        val analytics: AppSettings
) : ViewModel() {

    /**
     * Starts with every field null, so collectors see an empty state until a new value is emitted.
     */
    val _uiState: C0_2<AxsGarvaRaIntroState> = C0_2(AxsGarvaRaIntroState(null, null, null, null))

    /**
     * Read-only view for collectors; all writes go through _uiState.
     */
    val state: k0_2<AxsGarvaRaIntroState> = _uiState.asStateFlow()

    /**
     * The events CheckAuthorization and OpenGarvaRa are handled; any other UiEvent does
     * nothing.
     */
    fun handleAction(action: UiEvent) {
        when (action) {
            is CheckAuthorization -> {
                val scope = viewModelScope
                // Runs on Dispatchers.Default, off the main thread, and the block receives this
                // view model and the event's item.
                scope.launch(O_2.Default, block = AuthorizationCheckLambda(this, action.item, null))
            }
            is OpenGarvaRa -> {
                // Pops back to (and including) the intro destination
                val options = NavOptions.Builder().setPopUpTo(R.id.axs_fan_account_intro_fragment, true).build()
                navigator.enqueue(NavigationRequest(action.item, options))
            }
        }
    }
}
