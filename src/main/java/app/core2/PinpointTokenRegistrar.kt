package app.core2

import com.amazonaws.mobileconnectors.pinpoint.PinpointManager

/**
 * Hands the Firebase push token to Pinpoint, so pushes to this device's endpoint reach it. A null
 * token (the token request failed) is not registered.
 */
class PinpointTokenRegistrar(private val manager: PinpointManager) : (String?) -> Unit {
    override fun invoke(token: String?) {
        if (token != null) {
            manager.notificationClient.registerDeviceToken(token)
        }
    }
}
