/*
 * Holds the event screen's data: the loaded events, the schedule ids taken from favorites, and
 * page content published through LiveData. loadEventList fills these fields. Favorite toggles are
 * launched in viewModelScope and passed to updateEventSelection, which edits the same selection
 * list and stores the reminder.
 */
package feature.event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as W
import androidx.lifecycle.viewModelScope
import app.cleanup.CleanupAction
import com.synotec.presents.data.model.Event
import app.data2.ContentDatabase as Z1_2
import dispatch.DispatcherProvider as AppSettings
import dispatch.DispatcherProvider
import app.datetime.format.DateFormatter
import app.ui.compose.ComposeHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.data2.EventSource
import app.data2.ItemRepository
import app.data2.UrlRewriter
import refresh.NavigationRouter
import reminders.FavoriteToggleListener
import reminders.MenuTopBarsManager
import app.fragment.MenuController as Refreshable

class EventFragmentViewModel(
    val analytics: Z1_2,
    val eventsProvider: ItemRepository,
    val itemsProvider: EventSource,
    val adsProvider: UrlRewriter,
    val aegDateTimeFormatter: DateFormatter,
    val favoritesRepository: MenuTopBarsManager,
    private val dispatcher: AppSettings,
    override val refreshNotifier: NavigationRouter
) : ViewModel(), Refreshable, FavoriteToggleListener {

    var loadJob: Job? = null

    // State for event list and selection
    var eventsList: List<Event> = emptyList()
    /**
     * loadEventList replaces this list whole, and updateEventSelection changes it in place, so
     * both work on whatever list is current.
     */
    var selectedScheduleIds: ArrayList<Int> = ArrayList()

    // Content shown on the screen
    val titleLiveData: W<String> = W()

    init {
        ComposeHelpers.doOnRefresh(this, CleanupAction(1, this)::invoke)
    }

    /**
     * Exposes the constructor's dispatcher provider as the interface's dispatchers property.
     */
    override val dispatchers: DispatcherProvider get() = dispatcher

    fun runSafely(scope: CoroutineScope, block: () -> Unit) {
        // Only forwards to ComposeHelpers with this view model as the receiver.
        ComposeHelpers.launchInScope(this, scope, block)
    }

    override fun toggleFavorite(itemId: Int, toggleFavorite: Boolean) {
        // Runs on the main thread, so toggles change the selection list one at a time; the
        // favorites repository moves its write to IO itself.
        viewModelScope.launch {
            updateEventSelection(toggleFavorite, this@EventFragmentViewModel, itemId)
        }
    }
}
