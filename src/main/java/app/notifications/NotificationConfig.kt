package app.notifications

import app.push.MessageDates
import java.text.DateFormat
import ui.colors.ColorPalette

/**
 * How a notification looks once it is an inbox entry: the format of its date, its icon and the
 * palette its colours come from.
 */
class NotificationConfig(
    val palette: ColorPalette,
) {
    /** Medium date and short time in the device's locale and time zone, e.g. "Jan 5, 2026 8:30 PM". */
    val dateFormat: DateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    /** The format push messages carry their send date in; the notifier parses it back with this. */
    val dateParser: MessageDates = MessageDates()

    /** The small notification icon, the one the app's other notifications use. */
    fun iconResId(): Int = 2131231343
}
