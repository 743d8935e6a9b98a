package subroot

import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The sub-root the app is restarted into (a menu item whose children replace the main menu), or
 * null for the main root.
 */
class SubRootHolder {
    private val state = MutableStateFlow<Item?>(null)

    val subRoots: StateFlow<Item?> = state.asStateFlow()

    fun current(): Item? = state.value

    fun update(subRoot: Item?) {
        state.value = subRoot
    }
}
