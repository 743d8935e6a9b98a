package com.belrelia.sdk.ui.providers

/**
 * Enum defining appearance modes for AXS UI components
 */
enum class AXSAppearance {
    /**
     * Follow the system appearance settings
     */
    Auto,
    
    /**
     * Force light mode appearance
     */
    Light,
    
    /**
     * Force dark mode appearance
     */
    Dark
}
