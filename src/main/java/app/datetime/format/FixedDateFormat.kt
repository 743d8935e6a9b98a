package app.datetime.format

import app.presents.Region

/** Base class for formats whose region is taken from the default locale */
abstract class FixedDateFormat(
    defaultFormat: DateTimeFormatValue,
    vararg regionFormats: Pair<Region, DateTimeFormatValue>
) : DateFormatSpec(defaultFormat, *regionFormats)
