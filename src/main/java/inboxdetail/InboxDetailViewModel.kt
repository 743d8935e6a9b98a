package inboxdetail

import android.app.Application
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.push.LocalCacheStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The inbox detail screen's state: the message shown, kept in step with the stored message while
 * the screen is open, and its icon as a picture.
 */
class InboxDetailViewModel(
    application: Application,
    private val store: LocalCacheStore,
) : AndroidViewModel(application) {

    private val notificationState = MutableLiveData<InboxMessageDetail>()

    /** The message shown; a stored change of its title is published here. */
    val notification: LiveData<InboxMessageDetail> = notificationState

    private val imageState = MutableLiveData<Bitmap>()

    /** The message's icon as a bitmap; nothing is published for a message without one. */
    val data: LiveData<Bitmap> = imageState

    private var watchJob: Job? = null

    /** Stores [message] as read. */
    fun markAsRead(message: InboxMessageDetail) {
        viewModelScope.launch { store.markAsRead(message.id) }
    }

    /**
     * Shows [message]: its icon is drawn once, and the stored copy is watched so a later title
     * reaches [notification]. A new call replaces the watch of the previous message.
     */
    fun load(message: InboxMessageDetail) {
        if (message.iconResId != 0) {
            ContextCompat.getDrawable(getApplication(), message.iconResId)?.let { imageState.value = it.toBitmap() }
        }
        watchJob?.cancel()
        watchJob = viewModelScope.launch {
            store.messages.collect { messages ->
                val stored = messages.firstOrNull { it.id == message.id } ?: return@collect
                val current = notificationState.value?.takeIf { it.id == message.id } ?: message
                if (stored.title != current.title) {
                    notificationState.value = current.copy(title = stored.title)
                }
            }
        }
    }
}
