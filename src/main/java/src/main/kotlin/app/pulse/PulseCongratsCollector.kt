/*
 * Renders each state of the fragment's view model, starting with the initial null, and suspends
 * until cancelled.
 */
package app.pulse

import com.synotec.source.feature.wristband.pulse.congrats.PulseCongratsFragment

suspend fun PulseCongratsCollector(fragment: PulseCongratsFragment) {
    val congratsViewModel: PulseCongratsViewModel = fragment.congratsViewModel

    congratsViewModel.uiFlow.collect { uiState -> fragment.render(uiState) }
}
