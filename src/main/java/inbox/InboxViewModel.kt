package inbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.navigation.destinations.RequestDispatcher
import app.push.LocalCacheStore
import app.push.message.AmpMessage
import com.synotec.core.features.navigation.types.InboxNotification
import com.synotec.source.R
import inboxdetail.InboxDetailNavigationRequest
import inboxdetail.InboxMessageDetail
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ui.colors.AegColorRole
import ui.colors.ColorPalette

/**
 * The inbox screen's state: the stored push messages as rows, newest first, deleted ones left out;
 * opening a row marks it read and opens its detail screen, deleting one flags it deleted.
 */
class InboxViewModel(
    private val store: LocalCacheStore,
    private val palette: ColorPalette,
    private val navigator: RequestDispatcher,
) : ViewModel() {

    private val loadingState = MutableLiveData(false)

    /** True while the server's message history is being fetched. */
    val loading: LiveData<Boolean> = loadingState

    /** The messages shown, updated whenever the stored messages change. */
    val notifications: LiveData<List<InboxNotification>> =
        store.messages.map { messages -> messages.filter { !it.isDeleted }.map { it.toNotification(palette) } }.asLiveData()

    init {
        refresh()
    }

    /** Adds the messages of the server's history that are not stored yet. */
    fun refresh() {
        viewModelScope.launch {
            loadingState.value = true
            try {
                store.refresh()
            } finally {
                loadingState.value = false
            }
        }
    }

    /** Marks [notification] read and opens its detail screen. */
    fun openNotification(notification: InboxNotification) {
        viewModelScope.launch { store.markAsRead(notification.id) }
        navigator.navigate(InboxDetailNavigationRequest(InboxMessageDetail.from(notification, palette)))
    }

    /** Removes [notification] from the inbox. */
    fun deleteNotification(notification: InboxNotification) {
        viewModelScope.launch { store.delete(notification.id) }
    }
}

/** One stored message as an inbox row: the subtitle is the row's text, the body its details. */
internal fun AmpMessage.toNotification(palette: ColorPalette): InboxNotification =
    InboxNotification(
        this.id,
        this.title,
        this.subtitle,
        this.text,
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(this.sendDate ?: Date()),
        this.url,
        R.drawable.svg_letter_20,
        palette.colorOf(AegColorRole.BACKGROUND),
        palette.colorOf(AegColorRole.TINT),
        this.isRead,
        false,
        false,
        this.messageType,
        this.ctaText,
    )
