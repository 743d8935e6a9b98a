package notifications

import aegdata.AppDomainSettings
import android.content.Context

/**
 * The app's notification setup (channels, the notification manager, the tap intent of an inbox
 * message), built from [context], the graph's value [mapper] and the content's domain
 * [settings]. The push notifier reads it.
 */
class NotificationHelper(
    @JvmField val context: Context,
    @JvmField val mapper: (Any?) -> Any?,
    @JvmField val settings: AppDomainSettings,
)
