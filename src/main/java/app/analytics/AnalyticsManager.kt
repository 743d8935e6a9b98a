package app.analytics

import android.content.Context
import android.os.Build
import android.os.Bundle
import app.config.DimensionUtils
import app.crashreport.AnalyticsEvent
import app.crashreport.ReportableItem
import app.data2.UrlRewriter
import app.device.DeviceIdProvider
import app.presents.AppInfo
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The app's analytics log: screen views and events go to Firebase Analytics, each with the base
 * parameters of this installation (device id, model, app name and version, OS version).
 */
class AnalyticsManager(
    private val context: Context,
    private val deviceIdProvider: DeviceIdProvider,
    private val appDomainSettings: UrlRewriter,
    /** The Firebase Analytics instance this manager logs to. */
    val firebaseAnalytics: FirebaseAnalytics,
) {

    /**
     * Event times use English day and month names, a 12-hour clock and UTC, regardless of device
     * locale and zone.
     */
    private val eventTimeFormat = SimpleDateFormat("EEEE, MMM dd hh:mm aa", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /** The event parameters of a schedule event, with its start, end, zone, path and event id. */
    fun buildEventBundle(event: ScheduledEvent): Bundle {
        val bundle = buildEventParams(event.title, event.itemId.toString())
        bundle.putString("amp_event_start", eventTimeFormat.format(event.startTime))
        bundle.putString("amp_event_end", eventTimeFormat.format(Date(event.endTime)))
        // The zone name comes from the domain setting, while the start and end above are formatted
        // in UTC.
        bundle.putString(
            "amp_display_timezone",
            DimensionUtils.defaultTimeZone(appDomainSettings).getDisplayName(false, TimeZone.SHORT)
        )
        bundle.putString("item_path", event.itemPath)
        bundle.putString("amp_event_id", event.eventId.toString())
        return bundle
    }

    /** The base parameters plus a label, an item id and the date and time of logging. */
    fun buildEventParams(eventName: String, itemId: String): Bundle {
        // These two formats use the device's default locale and zone, unlike the UTC event times.
        val currentDate = SimpleDateFormat("dd/M/yyyy").format(Date())
        val timeLogLabel = SimpleDateFormat("hh:mm:ss aa").format(Date())
        val bundle = buildBaseBundle()
        // The label is limited to 100 characters after sanitizing.
        bundle.putString("Label", sanitizeLabel(100, eventName))
        bundle.putString("amp_item_id", itemId)
        bundle.putString("EventLoggedDate", currentDate)
        bundle.putString("EventLoggedTime", timeLogLabel)
        return bundle
    }

    /** The parameters every logged event carries. */
    fun buildBaseBundle(): Bundle {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val bundle = Bundle()
        bundle.putString("amp_device_id", deviceIdProvider.deviceId)
        bundle.putString("device_model", Build.BRAND)
        bundle.putString("app_version", packageInfo.versionName)
        bundle.putString("app_name", AppInfo.appName)
        bundle.putString("device_name", Build.MODEL)
        bundle.putString("os_version", Build.VERSION.RELEASE)
        return bundle
    }

    fun logEvent(event: AnalyticsEvent) {
        val bundle = buildBaseBundle()
        val eventParamsBundle = Bundle()
        for ((key, value) in event.properties()) {
            eventParamsBundle.putString(key, value.toString())
        }
        // Event parameters are added after the base ones, so a parameter with the same key
        // replaces the base value.
        bundle.putAll(eventParamsBundle)
        firebaseAnalytics.logEvent(event.name, bundle)
        Timber.d("Log event name: ${event.name}, action:${bundle.getString("Action")} data:$bundle")
    }

    /** A screen or section event, logged like an AnalyticsEvent. */
    fun logEvent(item: ReportableItem) {
        logEvent(object : AnalyticsEvent {
            override val name: String = item.getName()

            override fun properties(): Map<String, Any> = item.properties()
        })
    }

    fun logScreenView(pageTitle: String, pageClass: String?) {
        val bundle = buildBaseBundle()
        bundle.putString("screen_name", pageTitle)
        bundle.putString("screen_class", pageClass)
        firebaseAnalytics.logEvent("screen_view", bundle)
    }

    companion object {
        /** Spaces removed, dashes made underscores, then cut to [length] characters. */
        @JvmStatic
        fun sanitizeLabel(length: Int, string: String) = string.replace(" ", "").replace("-", "_").take(length)
    }
}
