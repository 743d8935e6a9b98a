/*
 * Bundles a URL rewriter and a date formatter into one value.
 */
package schedule

import app.data2.UrlRewriter
import app.datetime.format.DateFormatter

class ScheduleDataSources(
    val adsProvider: UrlRewriter,
    val aegDateTimeFormatter: DateFormatter
)
