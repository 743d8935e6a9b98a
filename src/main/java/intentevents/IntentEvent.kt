package intentevents

import android.net.Uri
import androidx.navigation.NavOptions
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.NavigationType

/** A navigation request a start intent carries. */
interface IntentEvent : NavigationRequest

/** Opens the message inbox. */
class OpenInboxEvent : IntentEvent

/** Opens message [messageId] of the inbox [inboxId] (the message's source). */
data class InboxMessageEvent(
    val inboxId: String,
    val messageId: String,
    override val navOptions: NavOptions?,
) : IntentEvent

/** Opens the content item an internal item URL names (its last path segment is the item's id). */
data class ItemUrlEvent(
    val uri: Uri,
    val navigationType: NavigationType = NavigationType.Modal,
    override val navOptions: NavOptions? = null,
) : IntentEvent
