package inbox

import app.push.LocalCacheStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The inbox as a screen's top bar sees it: the number of stored messages not yet read (deleted
 * ones left out). The count follows the message store only while someone collects it.
 */
class InboxRepositoryHolder(store: LocalCacheStore) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Unread, undeleted messages; 0 until the store has been read. */
    val unreadCount: StateFlow<Int> = store.messages
        .map { messages -> messages.count { !it.isRead && !it.isDeleted } }
        .stateIn(scope, SharingStarted.WhileSubscribed(), 0)
}
