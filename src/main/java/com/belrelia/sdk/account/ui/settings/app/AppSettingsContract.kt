/*
 * Defines the app settings screen's contract. State holds appearance and distance unit as
 * StateFlows, so the screen reads live values rather than snapshots. Event carries the user's
 * choices back to the view model.
 */
package com.belrelia.sdk.account.ui.settings.app

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.belrelia.sdk.shared.models.AXSDistanceUnit
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import com.belrelia.sdk.ui.providers.AXSAppearance

object AppSettingsContract {
    // View States
    data class State(
        val appearance: StateFlow<AXSAppearance> = MutableStateFlow(AXSAppearance.Auto),
        val distanceUnit: StateFlow<AXSDistanceUnit> = MutableStateFlow(AXSDistanceUnit.Mile),
    ) : UIState

    // User Actions
    sealed class Event : UIEvent {
        data class SetAppearance(val appearance: AXSAppearance) : Event()
        data class SetDistanceUnit(val unit: AXSDistanceUnit) : Event()
    }
}
