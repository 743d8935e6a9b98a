// Stand-in for the marketing push SDK, which the registry does not serve: only the members the app
// calls. It keeps its inbox in memory and talks to no server; requestSdk calls back once configure
// has run.
package com.salesforce.marketingcloud

import android.app.PendingIntent
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions

/**
 * One SDK instance lives in the companion. start() builds it from a config and, under the
 * companion's lock, swaps it in and takes the queued ready-listeners; it then calls those
 * listeners after the lock is released. A second start() replaces the instance, so later callers
 * get the new one. The inbox, analytics and push managers are plain in-memory lists, one set per
 * instance.
 */
class MarketingCloudSdk internal constructor(val config: MarketingCloudConfig) {

    fun interface WhenReadyListener {
        fun ready(marketingCloudSdk: MarketingCloudSdk)
    }

    class InboxMessage(val id: String, val title: String?, var read: Boolean = false)

    inner class InboxMessageManager {
        val messages: MutableList<InboxMessage> = mutableListOf()

        fun setMessageRead(id: String) {
            messages.filter { it.id == id }.forEach { it.read = true }
        }

        fun deleteMessage(id: String) {
            messages.removeAll { it.id == id }
        }
    }

    inner class AnalyticsManager {
        val openedInboxMessages: MutableList<String> = mutableListOf()

        fun trackInboxOpenEvent(message: InboxMessage) {
            openedInboxMessages += message.id
        }
    }

    inner class PushMessageManager {
        /** Push messages handed over by the app, oldest first. */
        val received: MutableList<RemoteMessage> = mutableListOf()

        /**
         * Stores every message and returns true, even for a push the marketing service did not
         * send; the library answers false for those.
         */
        fun handleMessage(message: RemoteMessage): Boolean = received.add(message)
    }

    val inboxMessageManager = InboxMessageManager()
    val analyticsManager = AnalyticsManager()
    val pushMessageManager = PushMessageManager()

    companion object {
        private var instance: MarketingCloudSdk? = null
        private val waiting = mutableListOf<WhenReadyListener>()
        private var logLevel = android.util.Log.WARN
        private var logListener: MCLogListener? = null

        /** Lines below this android.util.Log priority are not written. */
        @JvmStatic
        fun setLogLevel(level: Int) {
            logLevel = level
        }

        /** Where the SDK writes its log lines; null writes none. */
        @JvmStatic
        fun setLogListener(listener: MCLogListener?) {
            logListener = listener
        }

        internal fun log(level: Int, message: String) {
            if (level >= logLevel) logListener?.out(level, "~!MarketingCloudSdk", message, null)
        }

        @JvmStatic
        fun isReady(): Boolean = synchronized(this) { instance != null }

        @JvmStatic
        fun requestSdk(listener: WhenReadyListener) {
            val sdk = synchronized(this) { instance ?: run { waiting += listener; return } }
            listener.ready(sdk)
        }

        internal fun start(config: MarketingCloudConfig) {
            val ready = synchronized(this) {
                val sdk = MarketingCloudSdk(config)
                instance = sdk
                waiting.toList().also { waiting.clear() }.map { it to sdk }
            }
            log(android.util.Log.INFO, "Ready: application ${config.applicationId}, ${ready.size} waiting request(s)")
            ready.forEach { (listener, sdk) -> listener.ready(sdk) }
        }
    }
}

/** Resolves a URL the push SDK opens to the intent that shows it. */
interface UrlHandler {
    fun handleUrl(context: Context, url: String, id: String): PendingIntent?
}

class MarketingCloudConfig internal constructor(
    val applicationId: String,
    val accessToken: String,
    val mid: String?,
    val senderId: String?,
    val serverUrl: String,
    val inboxEnabled: Boolean,
    val analyticsEnabled: Boolean,
    val piAnalyticsEnabled: Boolean,
    val notificationCustomizationOptions: NotificationCustomizationOptions?,
    val urlHandler: UrlHandler?,
) {
    class Builder internal constructor() {
        private var applicationId: String? = null
        private var accessToken: String? = null
        private var mid: String? = null
        private var senderId: String? = null
        private var serverUrl: String? = null
        private var inboxEnabled = false
        private var analyticsEnabled = false
        private var piAnalyticsEnabled = false
        private var options: NotificationCustomizationOptions? = null
        private var urlHandler: UrlHandler? = null

        fun setApplicationId(value: String?) = apply { applicationId = value }
        fun setAccessToken(value: String?) = apply { accessToken = value }
        fun setMid(value: String?) = apply { mid = value }
        fun setSenderId(value: String?) = apply { senderId = value }
        fun setMarketingCloudServerUrl(value: String?) = apply { serverUrl = value }
        fun setInboxEnabled(value: Boolean) = apply { inboxEnabled = value }
        fun setAnalyticsEnabled(value: Boolean) = apply { analyticsEnabled = value }
        fun setPiAnalyticsEnabled(value: Boolean) = apply { piAnalyticsEnabled = value }
        fun setNotificationCustomizationOptions(value: NotificationCustomizationOptions) = apply { options = value }
        fun setUrlHandler(value: UrlHandler) = apply { urlHandler = value }

        /** Throws IllegalArgumentException when the application id, access token or server URL is missing. */
        fun build(context: Context): MarketingCloudConfig {
            requireNotNull(context)
            val appId = requireNotNull(applicationId?.takeIf { it.isNotBlank() }) { "applicationId is required" }
            val token = requireNotNull(accessToken?.takeIf { it.isNotBlank() }) { "accessToken is required" }
            val url = requireNotNull(serverUrl?.takeIf { it.isNotBlank() }) { "marketingCloudServerUrl is required" }
            return MarketingCloudConfig(appId, token, mid, senderId, url, inboxEnabled, analyticsEnabled, piAnalyticsEnabled, options, urlHandler)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

/** Receives the push SDK's log lines. */
interface MCLogListener {
    fun out(level: Int, tag: String, message: String, t: Throwable?)

    open class AndroidLogListener : MCLogListener {
        override fun out(level: Int, tag: String, message: String, t: Throwable?) {
            android.util.Log.println(level, tag, if (t == null) message else message + "\n" + android.util.Log.getStackTraceString(t))
        }
    }
}
