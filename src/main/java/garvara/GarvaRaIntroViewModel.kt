package garvara

import Uh.E_2
import Uh.O_2

import Xh.C0_2
import Xh.k0_2
import Xh.v_2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.navigation.destinations.RequestDispatcher
import app.navigation3.NavigationRequest

import bd.AppSettings

import t2.L_2

class GarvaRaIntroViewModel(
        val navigator: RequestDispatcher,
        val analytics: AppSettings
) : ViewModel() {

    /**
     * Starts with an all-null state, so the screen must cope with every field missing.
     */
    val _uiState: C0_2 = v_2.c(AxsGarvaRaIntroState(null, null, null, null))

    val state: k0_2 = k0_2(_uiState)

    /**
     * The events CheckAuthorization and OpenGarvaRa are handled; any other UiEvent does
     * nothing.
     */
    fun handleAction(action: UiEvent) {
        when (action) {
            is CheckAuthorization -> {
                val scope = viewModelScope
                // The check runs in viewModelScope, so it is cancelled when this view model is
                // cleared.
                E_2.B(scope, O_2.a, null, AuthorizationCheckLambda(this, action.item, null), 2)
            }
            is OpenGarvaRa -> {
                // Pops back to (and including) the intro destination
                val options = L_2(false, false, R.id.axs_fan_account_intro_fragment, true, false, -1, -1, -1, -1)
                // Navigation is queued through the dispatcher rather than run here.
                navigator.enqueue(NavigationRequest(action.item, options))
            }
        }
    }
}
