/*
 * A permission provider whose flow starts false; its mutable type lets holders emit updates.
 */
package com.belrelia.sdk.auth.providers

import kotlinx.coroutines.flow.MutableStateFlow

class StubNotificationPermissionStateProvider: NotificationPermissionStateProvider {
    override val notificationPermissionGranted: MutableStateFlow<Boolean> = MutableStateFlow(false)
}
