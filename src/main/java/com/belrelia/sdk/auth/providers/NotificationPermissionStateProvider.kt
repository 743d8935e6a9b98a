/*
 * Exposes notification permission state as a StateFlow that observers can collect.
 */
package com.belrelia.sdk.auth.providers

import kotlinx.coroutines.flow.StateFlow

interface NotificationPermissionStateProvider {
    val notificationPermissionGranted: StateFlow<Boolean>
}
