/*
 * Declares whether notification opt-in is supported, as a read-only flag.
 */
package com.belrelia.sdk.auth.providers

interface NotificationOptInStateProvider {
    val optInSupported: Boolean
}
