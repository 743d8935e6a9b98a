/*
 * Tracks whether the app may post notifications and exposes that as an observable StateFlow. The
 * starting value is computed once, when the object is built: it is always true below Android 13
 * (TIRAMISU), and otherwise it reflects the current POST_NOTIFICATIONS grant. The flow never
 * re-checks the system by itself, so callers must push new results through setPermissionState, for
 * example after a permission request.
 */
package com.belrelia.sdk.notifications.managers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.core.content.ContextCompat
import com.belrelia.sdk.auth.providers.NotificationPermissionStateProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NotificationPermissionManager(
    context: Context
): NotificationPermissionStateProvider {

    companion object {
        @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU)
        fun notificationPermissionRequired() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

        const val NotificationPermission = Manifest.permission.POST_NOTIFICATIONS
    }

    /**
     * Below TIRAMISU the || short-circuits, so the permission check is never run on versions that
     * lack this permission.
     */
    private val _notificationPermissionGranted = MutableStateFlow(
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)

    override val notificationPermissionGranted: StateFlow<Boolean> = _notificationPermissionGranted.asStateFlow()

    /**
     * Overwrites the state on any API level and does not verify the value against the system.
     */
    fun setPermissionState(granted: Boolean) {
        _notificationPermissionGranted.value = granted
    }
}
