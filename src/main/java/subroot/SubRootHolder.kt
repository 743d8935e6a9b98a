package subroot

import app.data2.EventSource
import com.synotec.presents.data.model.Item
import dispatch.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import refresh.RefreshNotifier

/**
 * The sub-root the app is restarted into (a menu item whose children replace the main menu), or
 * null for the main root. The app's graph builds it over the page source, the refresh notifier, the
 * messaging helper and the dispatchers; they are kept for the holder's readers.
 */
class SubRootHolder(
    @JvmField val pageDataSource: EventSource,
    @JvmField val refreshNotifier: RefreshNotifier,
    @JvmField val messagingHelper: MessagingHelper,
    @JvmField val dispatchers: DispatcherProvider,
) {
    private val state = MutableStateFlow<Item?>(null)

    val subRoots: StateFlow<Item?> = state.asStateFlow()

    fun current(): Item? = state.value

    fun update(subRoot: Item?) {
        state.value = subRoot
    }
}
