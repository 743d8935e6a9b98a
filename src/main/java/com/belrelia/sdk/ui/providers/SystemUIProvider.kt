package com.belrelia.sdk.ui.providers

import com.belrelia.sdk.ui.navigation.SystemUiState

/**
 * Reads and updates the system UI state through the given callbacks.
 */
class SystemUIProvider(
    private val currentState: () -> SystemUiState,
    private val onStateChanged: (SystemUiState) -> Unit = {},
) {
    // Builds the new state from the current one and hands it to the callback.
    fun setState(block: SystemUiState.() -> SystemUiState) {
        val newState = currentState().block()
        onStateChanged(newState)
    }

    fun setStatusBarDarkIcons(dark: Boolean) {
        // Passes dark as the first constructor parameter of the copy.
        setState { copy(dark) }
    }
}
