package app.datetime.format

import app.presents.Region

/**
 * A date format: the pattern used by default and, per region, the pattern that replaces it.
 * [DateFormatter] picks the region by the kind of spec (locale, mixed or fixed).
 */
sealed class DateFormatSpec(
    val defaultFormat: DateTimeFormatValue,
    vararg regionFormats: Pair<Region, DateTimeFormatValue>
) {
    /** The regional patterns; a region missing here uses [defaultFormat]. */
    val formats: Map<Region, DateTimeFormatValue> = regionFormats.toMap()
}

/** Base class for formats that take the default region unless the locale and its fallback agree */
abstract class MixedDateFormat(
    defaultFormat: DateTimeFormatValue,
    vararg regionFormats: Pair<Region, DateTimeFormatValue>
) : DateFormatSpec(defaultFormat, *regionFormats)
