// Stand-in for the marketing push SDK's entry point (not served by the registry): only the members
// the app calls. configure() starts the push module from the given config; no server is contacted.
package com.salesforce.marketingcloud.sfmcsdk

import android.content.Context
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogLevel
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogListener
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener
import java.util.UUID

fun interface SFMCSdkReadyListener {
    fun ready(sdk: SFMCSdk)
}

/** How configure() ended: [SUCCESS], or [FAILURE] when no module could be started. */
class InitializationStatus(val status: Int) {
    override fun toString() = "InitializationStatus(status=$status)"

    companion object {
        const val SUCCESS = 1
        const val FAILURE = -1
    }
}

class SFMCSdkModuleConfig private constructor(val pushModuleConfig: MarketingCloudConfig?) {
    class Builder {
        private var push: MarketingCloudConfig? = null

        fun setPushModuleConfig(config: MarketingCloudConfig) {
            push = config
        }

        fun build() = SFMCSdkModuleConfig(push)
    }
}

class SFMCSdk private constructor(private val config: SFMCSdkModuleConfig) {

    class Identity(private val registrationId: String) {
        fun getRegistrationId(): String = registrationId

        /** The contact this device belongs to; null until the app sets one. */
        var profileId: String? = null
            private set

        /** The attributes set on the contact, latest value per name. */
        val profileAttributes: MutableMap<String, String> = mutableMapOf()

        fun setProfileId(id: String) {
            profileId = id
        }

        fun setProfileAttributes(attributes: Map<String, String>) {
            profileAttributes.putAll(attributes)
        }
    }

    private val identity = Identity(UUID.randomUUID().toString())
    private val push = object : PushModuleInterface {
        override val moduleIdentity = PushModuleInterface.ModuleIdentity(identity.getRegistrationId())
        override val registrationManager = PushModuleInterface.RegistrationManager(identity.getRegistrationId())
    }

    fun getIdentity(): Identity = identity

    /** Calls the listener with the push module once it is configured. */
    fun mp(listener: PushModuleReadyListener) {
        if (config.pushModuleConfig != null) listener.ready(push)
    }

    companion object {
        private var instance: SFMCSdk? = null
        private val waiting = mutableListOf<SFMCSdkReadyListener>()
        private var logLevel = LogLevel.WARN
        private var logListener: LogListener? = null

        /** Where the SDK writes its log lines at [level] and above; null writes none. */
        @JvmStatic
        fun setLogging(level: LogLevel, listener: LogListener?) {
            logLevel = level
            logListener = listener
        }

        @JvmStatic
        fun configure(context: Context, config: SFMCSdkModuleConfig, onConfigured: (InitializationStatus) -> Any?) {
            requireNotNull(context)
            val ready = synchronized(this) {
                val sdk = SFMCSdk(config)
                instance = sdk
                waiting.toList().also { waiting.clear() }.map { it to sdk }
            }
            config.pushModuleConfig?.let { MarketingCloudSdk.start(it) }
            val status = if (config.pushModuleConfig != null) InitializationStatus.SUCCESS else InitializationStatus.FAILURE
            if (status == InitializationStatus.FAILURE && logLevel <= LogLevel.ERROR) logListener?.out(LogLevel.ERROR, "~!SFMCSdk", "No module configured", null)
            onConfigured(InitializationStatus(status))
            ready.forEach { (listener, sdk) -> listener.ready(sdk) }
        }

        @JvmStatic
        fun requestSdk(listener: SFMCSdkReadyListener) {
            val sdk = synchronized(this) { instance ?: run { waiting += listener; return } }
            listener.ready(sdk)
        }
    }
}
