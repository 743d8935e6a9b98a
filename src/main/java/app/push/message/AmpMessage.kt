/*
 * Holds one inbox message as immutable data: its id, display text, optional send date and link,
 * read and deleted flags, type and call-to-action label.
 */
package app.push.message

import com.synotec.core.features.navigation.types.InboxNotification
import java.util.Date

internal data class AmpMessage(
    val id: String,
    val title: String,
    val subtitle: String,
    val text: String,
    val sendDate: Date?,
    val url: String?,
    val isRead: Boolean,
    val isDeleted: Boolean,
    val messageType: InboxNotification.Type,
    val ctaText: String
)
