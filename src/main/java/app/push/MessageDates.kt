package app.push

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The date format of push messages: [app.push.message.AmpMessageMapper] writes a message's send
 * date with [primary], and the notifier reads it back with the same format.
 */
class MessageDates {

    /** "yyyy/MM/dd HH:mm:ss" in US digits, the pattern of app.core2.PushNotifier.dateFormat. */
    @JvmField
    val primary: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

    /** Now, in [primary]'s pattern; the send date of a message whose own time can't be formatted. */
    fun currentTimestamp(): String = synchronized(primary) { primary.format(Date()) }
}
