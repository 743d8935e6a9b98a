package parsing

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.synotec.core.features.navigation.types.InboxNotification

/**
 * Reads the inbox message a notification tap hands the app ("INBOX_DETAILS": the message under
 * "notification"): its source ([InboxDetails.inboxId]) and id.
 */
object InboxDetailsParser {
    fun parse(bundle: Bundle): InboxDetails {
        val notification = BundleCompat.getParcelable(bundle, "notification", InboxNotification::class.java)
            ?: throw IllegalArgumentException("The inbox details hold no notification.")
        return InboxDetails(notification.type.name, notification.id)
    }
}

/** An inbox message's source and id. */
data class InboxDetails(val inboxId: String, val messageId: String)
