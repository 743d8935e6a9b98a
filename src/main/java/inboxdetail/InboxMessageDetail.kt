package inboxdetail

import android.os.Parcelable
import com.synotec.core.features.navigation.types.InboxNotification
import kotlinx.parcelize.Parcelize
import ui.colors.AegColorRole
import ui.colors.ColorPalette

/**
 * One inbox message as its detail screen shows it: the texts, the formatted send time, the link
 * and the icon, with the colours of the send time and of the texts.
 */
@Parcelize
data class InboxMessageDetail(
    val id: String,
    val title: String,
    val subtitle: String,
    val text: String,
    val sendTime: String,
    val url: String?,
    val iconResId: Int,
    val sendTimeTextColor: Int,
    val titleTextColor: Int,
) : Parcelable {

    companion object {
        /**
         * The detail of [notification]: its short text becomes the subtitle and its details the
         * body; the send time is muted, the texts take the palette's text colour.
         */
        @JvmStatic
        fun from(notification: InboxNotification, palette: ColorPalette): InboxMessageDetail =
            InboxMessageDetail(
                id = notification.id,
                title = notification.title,
                subtitle = notification.text,
                text = notification.details.orEmpty(),
                sendTime = notification.date,
                url = notification.url,
                iconResId = notification.iconResId,
                sendTimeTextColor = palette.colorOf(AegColorRole.MUTED),
                titleTextColor = palette.colorOf(AegColorRole.TEXT),
            )
    }
}
