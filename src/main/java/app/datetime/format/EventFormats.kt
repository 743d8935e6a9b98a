package app.datetime.format

import app.presents.Region

/** An event's start or end time: "h:mm a" on a 12-hour device, "HH:mm" on a 24-hour one. */
object TimeFormat : FixedDateFormat(
    MultiFormat("h:mm a"),
    Region.US to TwelveHourFormat("h:mm a"),
    Region.EU to TwentyFourHourFormat("HH:mm"),
)

/** An event's day: month first by default, day first in the EU region. */
object DateFormat : LocaleDateFormat(
    DateTimeFormatValue("MMM d"),
    Region.EU to DateTimeFormatValue("d MMM"),
)

/** An event's day of the week, written out. */
object WeekdayFormat : FixedDateFormat(DateTimeFormatValue("EEEE"))
