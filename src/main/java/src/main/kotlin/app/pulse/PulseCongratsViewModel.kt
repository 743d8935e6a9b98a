package app.pulse

import androidx.lifecycle.ViewModel
import app.data2.UrlRewriter
import dispatch.DispatcherProvider as AppSettings
import androidx.lifecycle.viewModelScope
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PulseCongratsViewModel(val appSettings: AppSettings?, val adsProvider: UrlRewriter) :
    ViewModel() {
    /**
     * Starts null so collectors see no content until PulseAdsLoader emits; internal so only this
     * module writes it.
     */
    internal val _uiState = MutableStateFlow<PulseCongratsUiState?>(null)
    val uiFlow: StateFlow<PulseCongratsUiState?> = _uiState.asStateFlow()

    // inbox: the congrats screen's ad experience, as the screen drives it

    private val eventFlow = MutableSharedFlow<PulseCongratsCollector.Event>(extraBufferCapacity = 8)

    /** One-off events for the screen: messages to show and bridge animations to run. */
    val events: SharedFlow<PulseCongratsCollector.Event> = eventFlow.asSharedFlow()

    private enum class BridgeStage { IDLE, LOADING, BRIDGE, WAITING_FOR_RESULT }

    private var bridgeStage = BridgeStage.IDLE

    /** The ad unit of the experience started; null before [startAdExperience]. */
    var adUnitId: String? = null
        private set

    /**
     * Starts the experience once per view model: loads the congrats content of [item] into
     * [uiFlow], then runs the bridge animation. A later call (the screen's view recreated) does
     * nothing.
     */
    fun startAdExperience(item: Item?, adUnitIdResource: String) {
        if (bridgeStage != BridgeStage.IDLE) return
        bridgeStage = BridgeStage.LOADING
        adUnitId = adUnitIdResource
        viewModelScope.launch {
            PulseAdsLoader(item, null, this@PulseCongratsViewModel)
            bridgeStage = BridgeStage.BRIDGE
            eventFlow.emit(PulseCongratsCollector.Event.StartBridgeAnimation(BRIDGE_DURATION_MS))
        }
    }

    /** The bridge animation ended: the headline is shown and the screen waits for the user. */
    fun notifyBridgeFinished() {
        if (bridgeStage != BridgeStage.BRIDGE) return
        bridgeStage = BridgeStage.WAITING_FOR_RESULT
        val text = uiFlow.value?.text
        if (!text.isNullOrBlank()) {
            eventFlow.tryEmit(PulseCongratsCollector.Event.ShowMessage(text))
        }
    }

    /**
     * The user goes on after the experience: the bridge runs again. Taps while the bridge runs
     * or before the experience started are ignored.
     */
    fun resumeBridgeAfterSdkResult() {
        if (bridgeStage != BridgeStage.WAITING_FOR_RESULT) return
        bridgeStage = BridgeStage.BRIDGE
        eventFlow.tryEmit(PulseCongratsCollector.Event.StartBridgeAnimation(BRIDGE_DURATION_MS))
    }

    private companion object {
        const val BRIDGE_DURATION_MS = 1500L
    }
}
