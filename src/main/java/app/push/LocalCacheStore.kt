package app.push

import app.core2.PushNotifier
import app.device.DeviceIdProvider
import app.presents.AppInfo
import app.push.api.AmpMessageResponse
import app.push.api.EndpointIdRequestBody
import app.push.api.PinpointApi
import app.push.message.AmpMessage
import app.push.message.AmpMessageMapper
import cards.CardDao
import com.synotec.core.features.navigation.types.InboxNotification
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import logging.ErrorReporter
import sessions.SessionDao
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The inbox's push messages, kept on the device (the AmpMessages table, through [cardDao]) and
 * filled from two sides: messages that arrive by push are [save]d as they come, and [refresh]
 * adds the messages the server's Pinpoint history holds for this device's endpoint. A message
 * keeps its read and deleted state once stored.
 */
class LocalCacheStore internal constructor(
    private val cacheApi: PinpointApi,
    private val deviceInfo: DeviceIdProvider,
    private val pinpointInteractor: PushNotifier,
    private val cardDao: CardDao,
    /** Maps arriving remote messages; the push service maps with its own copy before [save]. */
    private val notificationMapper: AmpMessageMapper,
    private val sessionDao: SessionDao,
    private val mapper: (Any?) -> Any?,
) {

    /** The send dates are stored in this format. */
    private val dates = MessageDates()

    /** Every stored message, deleted ones included, newest first. */
    internal val messages: Flow<List<AmpMessage>>
        get() = cardDao.messagesFlow().map { rows -> rows.map { toAmpMessage(it) } }

    suspend fun save(message: PushMessage) {
        cardDao.insertMessage(message)
    }

    /** Marks the stored message with [id] as read. */
    suspend fun markAsRead(id: String) {
        cardDao.markRead(id)
    }

    /** Marks the stored message with [id] as deleted; [messages] still lists it, flagged. */
    suspend fun delete(id: String) {
        cardDao.markDeleted(id)
    }

    /**
     * Registers this device's Pinpoint endpoint with the app's server, so the server can keep its
     * message history, then [refresh]es. A failure is logged, not thrown.
     */
    suspend fun sync() {
        try {
            val endpointId = pinpointInteractor.getEndpointId()
            cacheApi.registerEndpoint(AppInfo.domainId, deviceInfo.deviceId, EndpointIdRequestBody(endpointId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.log(e, "Registering the Pinpoint endpoint")
            return
        }
        refresh()
    }

    /**
     * Stores the messages of the server's history that are not stored yet. A failure (no endpoint
     * yet, no network) is logged and leaves the stored messages as they are.
     */
    suspend fun refresh() {
        try {
            val endpointId = pinpointInteractor.getEndpointId()
            val history = cacheApi.fetchMessageHistory(AppInfo.domainId, endpointId)
            cardDao.insertNewMessages(history.messages.map { toPushMessage(it) })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.log(e, "Fetching the message history")
        }
    }

    /** A history message as a new, unread inbox message of the AMP type. */
    private fun toPushMessage(response: AmpMessageResponse): PushMessage =
        PushMessage(
            id = response.id,
            title = response.title,
            subtitle = "",
            text = response.message.orEmpty(),
            isRead = false,
            isDeleted = false,
            sendDate = storedDate(response.dateSent),
            url = response.navigatePath,
            messageType = InboxNotification.Type.AMP.name,
            ctaText = response.ctaText.orEmpty(),
        )

    /**
     * The server's ISO-8601 send date in the stored format; a date in neither ISO form is kept as
     * the server wrote it.
     */
    private fun storedDate(dateSent: String): String {
        for (pattern in SERVER_DATE_PATTERNS) {
            val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
            val date = try {
                format.parse(dateSent)
            } catch (e: ParseException) {
                null
            } ?: continue
            return synchronized(dates.primary) { dates.primary.format(date) }
        }
        return dateSent
    }

    private fun toAmpMessage(row: PushMessage): AmpMessage =
        AmpMessage(
            id = row.id,
            title = row.title,
            subtitle = row.subtitle,
            text = row.text,
            sendDate = parseDate(row.sendDate),
            url = row.url,
            isRead = row.isRead,
            isDeleted = row.isDeleted,
            // A type name the app does not know is shown as an AMP message.
            messageType = InboxNotification.Type.entries.firstOrNull { it.name == row.messageType }
                ?: InboxNotification.Type.AMP,
            ctaText = row.ctaText,
        )

    private fun parseDate(sendDate: String): Date? =
        try {
            synchronized(dates.primary) { dates.primary.parse(sendDate) }
        } catch (e: ParseException) {
            null
        }

    private companion object {
        /** With and without fractional seconds; a trailing zone (Z or an offset) is honoured. */
        val SERVER_DATE_PATTERNS = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss")
    }
}
