/*
 * Connects the app settings screen to SettingsManager. The initial state reuses the manager's
 * appearance and distance unit flows directly, so this class never rebuilds State. Each Event is
 * passed to the base handler, then written through to the matching save call.
 */
package com.belrelia.sdk.account.ui.settings.app

import com.belrelia.sdk.account.settings.SettingsManager
import com.belrelia.sdk.account.ui.settings.app.AppSettingsContract.Event
import com.belrelia.sdk.account.ui.settings.app.AppSettingsContract.State
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect

class AppSettingsViewModel(
    private val settingsManager: SettingsManager,
) : BaseViewModel<State, Event, UIEffect>() {

    override fun createInitialState(): State = State(
        appearance = settingsManager.appearance,
        distanceUnit = settingsManager.distanceUnit,
    )

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        when (event) {
            is Event.SetAppearance -> settingsManager.saveAppearance(event.appearance)
            is Event.SetDistanceUnit -> settingsManager.saveDistanceUnit(event.unit)
        }
    }
}
