package app.push

/**
 * A push message as the app keeps it for its inbox, mapped from a Pinpoint or Salesforce remote
 * message by [app.push.message.AmpMessageMapper]: [sendDate] is formatted with [MessageDates],
 * [messageType] is the name of an inbox type (AMP, PINPOINT_DIRECT or SALESFORCE).
 */
data class PushMessage(
    val id: String,
    val title: String,
    val subtitle: String,
    val text: String,
    val isRead: Boolean,
    val isDeleted: Boolean,
    val sendDate: String,
    val url: String?,
    val messageType: String,
    val ctaText: String,
)
