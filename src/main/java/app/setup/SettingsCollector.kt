/*
 * Runs callback for every value of the navigator's flow, suspending until that flow ends or the
 * caller is cancelled.
 */
package app.setup

import app.ui.menu.MenuPopupHelper
import kotlinx.coroutines.flow.collectLatest

class SettingsCollector(
    private val settingsProvider: MenuPopupHelper,
    private val callback: () -> Unit
) {
    suspend fun collect() {
        val navigator = settingsProvider.navigator
        navigator.flow.collectLatest { callback() }
    }
}
