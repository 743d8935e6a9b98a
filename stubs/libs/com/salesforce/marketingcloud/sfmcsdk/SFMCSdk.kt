// Stand-in for the marketing push SDK's entry point (not served by the registry): only the members
// the app calls. configure() starts the push module from the given config; no server is contacted.
package com.salesforce.marketingcloud.sfmcsdk

import android.content.Context
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener
import java.util.UUID

fun interface SFMCSdkReadyListener {
    fun ready(sdk: SFMCSdk)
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
    }

    private val identity = Identity(UUID.randomUUID().toString())
    private val push = object : PushModuleInterface {
        override val moduleIdentity = PushModuleInterface.ModuleIdentity(identity.getRegistrationId())
    }

    fun getIdentity(): Identity = identity

    /** Calls the listener with the push module once it is configured. */
    fun mp(listener: PushModuleReadyListener) {
        if (config.pushModuleConfig != null) listener.ready(push)
    }

    companion object {
        private var instance: SFMCSdk? = null
        private val waiting = mutableListOf<SFMCSdkReadyListener>()

        @JvmStatic
        fun configure(context: Context, config: SFMCSdkModuleConfig, onConfigured: (Any) -> Any?) {
            requireNotNull(context)
            val ready = synchronized(this) {
                val sdk = SFMCSdk(config)
                instance = sdk
                waiting.toList().also { waiting.clear() }.map { it to sdk }
            }
            config.pushModuleConfig?.let { MarketingCloudSdk.start(it) }
            onConfigured(config)
            ready.forEach { (listener, sdk) -> listener.ready(sdk) }
        }

        @JvmStatic
        fun requestSdk(listener: SFMCSdkReadyListener) {
            val sdk = synchronized(this) { instance ?: run { waiting += listener; return } }
            listener.ready(sdk)
        }
    }
}
