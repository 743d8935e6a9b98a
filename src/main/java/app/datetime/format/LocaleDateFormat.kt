package app.datetime.format

import app.presents.Region

/** Base class for formats that adapt to the region of the default locale */
abstract class LocaleDateFormat(
    defaultFormat: DateTimeFormatValue,
    vararg regionFormats: Pair<Region, DateTimeFormatValue>
) : DateFormatSpec(defaultFormat, *regionFormats)
