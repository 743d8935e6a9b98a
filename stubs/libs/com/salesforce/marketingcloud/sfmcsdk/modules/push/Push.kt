// Stand-in for the marketing push SDK's push module types (not served by the registry).
package com.salesforce.marketingcloud.sfmcsdk.modules.push

interface PushModuleInterface {
    class ModuleIdentity(val profileId: String?)

    val moduleIdentity: ModuleIdentity

    /** The device's registration with the push server: its device id. */
    class RegistrationManager(val deviceId: String)

    val registrationManager: RegistrationManager
}

fun interface PushModuleReadyListener {
    fun ready(it: PushModuleInterface)
}
