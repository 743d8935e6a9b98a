package app.config

import app.data2.UrlRewriter
import app.settings2.TimeZoneMappings
import app.settings2.TimeZoneSetting
import java.util.TimeZone

/** Reads the domain's display settings. */
object DimensionUtils {

    /**
     * The zone the domain shows times in: its "TimeZone" setting, a Windows zone name mapped to
     * the IANA id (an IANA id is taken as it is); the device's zone when the setting is missing
     * or names no known zone.
     */
    @JvmStatic
    fun defaultTimeZone(settings: UrlRewriter): TimeZone {
        val name = settings.getStrBlockingFrom(TimeZoneSetting.DEFAULT, null)?.trim()
        if (name.isNullOrEmpty()) return TimeZone.getDefault()
        @Suppress("UNCHECKED_CAST")
        val id = (TimeZoneMappings.zoneMappings as Map<String, String>)[name] ?: name
        return if (id in TimeZone.getAvailableIDs()) TimeZone.getTimeZone(id) else TimeZone.getDefault()
    }
}
