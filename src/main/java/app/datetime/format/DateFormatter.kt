/*
 * Turns a date into an upper-cased English string using a pattern chosen from a DateFormatSpec.
 * resolveFormat picks that pattern from a region derived from the default locale, or from a
 * 12h/24h variant that matches the device clock, and format renders it with a SimpleDateFormat
 * cached per pattern and zone.
 */
package app.datetime.format

import android.content.Context
import android.text.format.DateFormat
import app.config.DimensionUtils
import app.data2.UrlRewriter
import app.presents.Region
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

/** Main formatter – applies locale‑aware rules */
class DateFormatter(
    private val context: Context,
    private val adsProvider: UrlRewriter
) {
    /**
     * Keyed by zone too, since each cached formatter keeps the zone it was built with.
     */
    private val formatCache = ConcurrentHashMap<Pair<DateTimeFormatValue, TimeZone>, SimpleDateFormat>()

    /** Convert a date to string using env settings */
    fun format(aegFormat: DateFormatSpec, date: Any?, tz: TimeZone? = null): String {
        val format = resolveFormat(aegFormat)
        val zone = tz ?: DimensionUtils.defaultTimeZone(adsProvider)
        val cacheKey = Pair(format, zone)
        // On a miss a new formatter is built and stored; Locale.ENGLISH keeps month and day names
        // in English on any device.
        val simpleFormat = formatCache[cacheKey] ?: SimpleDateFormat(format.pattern, Locale.ENGLISH).apply {
            timeZone = zone
            formatCache[cacheKey] = this
        }
        // The cached instance is not thread-safe, so it is locked while formatting; a date that is
        // neither a Date nor a Number, null included, throws IllegalArgumentException.
        return synchronized(simpleFormat) {
            simpleFormat.format(date)
        }.uppercase()
    }

    fun resolveFormat(spec: DateFormatSpec): DateTimeFormatValue {
        val detectedRegion = when (spec) {
            is LocaleDateFormat -> detectRegion()
            is MixedDateFormat -> {
                val defaultLocaleRegion = detectRegion()
                val fallbackRegion = if (Locale.getDefault() == Locale.UK) Region.EU else Region.DEFAULT
                if (defaultLocaleRegion != fallbackRegion) Region.DEFAULT else detectRegion()
            }
            is FixedDateFormat -> if (Locale.getDefault() == Locale.UK) Region.EU else Region.DEFAULT
        }

        // With a MultiFormat default the region is ignored: a 24-hour device gets the first
        // TwentyFourHourFormat entry of spec.formats, and if no entry matches, defaultFormat is
        // returned.
        val is24HourClock = DateFormat.is24HourFormat(context)

        (spec.defaultFormat as? MultiFormat)?.let {
            // For a MultiFormat default, pick the 12h or 24h variant matching the device setting
            return spec.formats.values.firstOrNull { time24 ->
                if (is24HourClock) time24 is TwentyFourHourFormat else time24 is TwelveHourFormat
            } ?: spec.defaultFormat
        }

        return if (detectedRegion.isDefault) spec.defaultFormat
        // regional variant if one is defined, otherwise the default pattern
        else spec.formats[detectedRegion] ?: spec.defaultFormat
    }

    companion object {
        /** Detect region */
        fun detectRegion(): Region {
            // Only a default locale equal to Locale.UK gives EU; en_US or en_IE give DEFAULT.
            val locale = Locale.getDefault()
            return if (locale == Locale.UK) Region.EU else Region.DEFAULT
        }
    }
}
