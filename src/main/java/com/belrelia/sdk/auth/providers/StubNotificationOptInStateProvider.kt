/*
 * A fallback provider that always reports notification opt-in as unsupported.
 */
package com.belrelia.sdk.auth.providers

class StubNotificationOptInStateProvider: NotificationOptInStateProvider {
    override val optInSupported: Boolean = false
}
