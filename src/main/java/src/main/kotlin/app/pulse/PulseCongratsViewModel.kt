package app.pulse

import androidx.lifecycle.ViewModel
import app.data2.UrlRewriter
import app.settings.AppSettings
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
}
