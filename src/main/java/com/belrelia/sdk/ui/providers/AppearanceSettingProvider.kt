package com.belrelia.sdk.ui.providers

import kotlinx.coroutines.flow.StateFlow

/**
 * Interface for providing appearance settings
 */
interface AppearanceSettingProvider {
    /**
     * Flow of current appearance setting
     */
    val appearance: StateFlow<AXSAppearance>
}
