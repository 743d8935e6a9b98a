package app.ui.menu

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The region the events feed shows, as last chosen (null for every region); [navigator]'s flow
 * emits each choice, so its collectors (SettingsCollector) reload.
 */
class MenuPopupHelper {
    private var region: String? = null

    val navigator = Choices()

    suspend fun getRegion(): String? = region

    /** Chooses [region], a blank one for every region. */
    suspend fun setRegion(region: String) {
        this.region = region.ifBlank { null }
        navigator.flow.emit(region)
    }

    class Choices {
        val flow = MutableSharedFlow<String>()
    }
}
