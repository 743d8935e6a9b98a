package app.datetime.format

import app.presents.Region

/** Concrete mixed date format with a shared default instance */
class DefaultDateFormat(
    defaultFormat: DateTimeFormatValue,
    vararg regionFormats: Pair<Region, DateTimeFormatValue>
) : MixedDateFormat(defaultFormat, *regionFormats) {

    companion object {
        /**
         * Built with FALLBACK and no regional variants, so it always resolves to that pattern.
         */
        val DEFAULT_FORMAT: DefaultDateFormat = DefaultDateFormat(FALLBACK)
    }
}
