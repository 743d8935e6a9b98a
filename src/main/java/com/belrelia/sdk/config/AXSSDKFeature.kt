/*
 * Lists the SDK features that the client config can switch on or off.
 */
package com.belrelia.sdk.config

internal enum class AXSSDKFeature {
    OtpSignIn
}
