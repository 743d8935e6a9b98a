/*
 * Keeps the verification landing screen's state in a StateFlow and sends one-off TicketAction
 * events on a SharedFlow. On creation a coroutine on the IO dispatcher asks AxsManager whether the
 * user is logged in and stores the answer as axsAuthorized. onAction turns ONE into event THREE
 * every time, and turns TWO into event TWO only after a fresh login check. updateCartItemState
 * copies display settings from an Item into the same state.
 */
package app.verification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.SavedStateHandle as AppSettings
import com.synotec.presents.data.model.Item
import items.ItemFieldReader
import axs.AxsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CodeVerificationViewModel(
    private val savedState: AppSettings,
    private val axsManager: AxsManager,
) : ViewModel() {

    /**
     * Until the init coroutine finishes, every field is null and axsAuthorized is false, so early
     * collectors see an unauthorized state.
     */
    private val stateFlow = MutableStateFlow(AxsTicketLandingState(null, null, null, null, false))
    val state: StateFlow<AxsTicketLandingState> = stateFlow.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped. With
     * collectors present, emit suspends until each one takes it.
     */
    private val eventChannel = MutableSharedFlow<TicketAction>()
    val events: SharedFlow<TicketAction> = eventChannel.asSharedFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            stateFlow.update { current ->
                current.copy(axsAuthorized = axsManager.isLoggedIn())
            }
        }
    }

    fun onAction(action: TicketStatusMarker) {
        // This when is a statement, so a marker that matches neither branch launches nothing.
        when (action) {
            TicketStatus.ONE -> viewModelScope.launch {
                eventChannel.emit(TicketAction.THREE)
            }

            TicketStatus.TWO -> viewModelScope.launch(Dispatchers.IO) {
                val islogin = axsManager.isLoggedIn()
                if (islogin) {
                    eventChannel.emit(TicketAction.TWO)
                }
            }
        }
    }

    /**
     * Takes the landing texts, logo URL and button corner radius from [item] into the state; a
     * setting the item leaves out clears its field, an unreadable radius gives none.
     */
    fun updateCartItemState(item: Item) {
        val imageUrl = ItemFieldReader.readString(item, AxsLandingLogoUrl.KEY, null)
        val text = ItemFieldReader.readString(item, AxsLandingText.KEY, null)
        val btnText = ItemFieldReader.readString(item, AxsLandingButtonText.KEY, null)
        // For example, " 8 " trims to "8" and gives 8, while "8dp" gives null.
        val btnCornerRadius = ItemFieldReader.readString(item, AxsLandingButtonCornerRadius.KEY, null)?.trim()?.toIntOrNull()
        stateFlow.update { it.copy(imageUrl = imageUrl, text = text, btnText = btnText, btnCornerRadius = btnCornerRadius) }
    }
}
