package schedule

import app.datetime.format.DateTimeFormatValue
import app.datetime.format.LocaleDateFormat
import app.presents.Region

/** The schedule grid's hour labels, in the festival's time zone: "h a" by default, "HH:mm" in the EU region. */
object DefaultTimeFormat : LocaleDateFormat(
    DateTimeFormatValue("h a"),
    Region.EU to DateTimeFormatValue("HH:mm"),
)

/** The hour labels when event times are converted to the user's zone (ConvertUserEventTimes): the zone is named. */
object ConvertedTimeFormat : LocaleDateFormat(
    DateTimeFormatValue("h a z"),
    Region.EU to DateTimeFormatValue("HH:mm z"),
)
