package app.datetime.format

/** A pattern for devices set to the 12-hour clock. */
class TwelveHourFormat(pattern: String) : DateTimeFormatValue(pattern)

/** A pattern for devices set to the 24-hour clock. */
class TwentyFourHourFormat(pattern: String) : DateTimeFormatValue(pattern)

/**
 * A default pattern with clock variants: the spec's formats hold a [TwelveHourFormat] and a
 * [TwentyFourHourFormat], and the device's 12/24-hour setting picks between them.
 */
class MultiFormat(pattern: String) : DateTimeFormatValue(pattern)

/** The pattern of a date no other format covers. */
val FALLBACK: DateTimeFormatValue = DateTimeFormatValue("MMM d, yyyy")
