package com.belrelia.sdk.identity.models

/**
 * This installation of the app as the identity service knows it: the [axsAppId] it is registered
 * under and the device data published with it.
 */
data class AXSIdentity(
    val axsAppId: String,
    val platform: String,
    val osVersion: String,
    val deviceModel: String,
    val appVersion: String,
    val locale: String,
)
