package com.belrelia.sdk.identity.models

/**
 * What the device did in a region; [key] is the value the identity service takes.
 */
enum class AXSRegionAction(val key: String) {
    Enter("enter"),
    Exit("exit"),
}
