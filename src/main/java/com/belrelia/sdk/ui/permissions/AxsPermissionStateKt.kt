/*
 * Creates a remembered AxsPermissionState for one permission string. It finds the hosting
 * Activity, keeps one holder per permission and refreshes that holder's status whenever the system
 * request returns. The result launcher is attached to the holder only while this composable is in
 * composition.
 */
package com.belrelia.sdk.ui.permissions

import android.app.Activity
import android.content.ContextWrapper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.activity.result.contract.ActivityResultContracts

@Composable
fun rememberPermissionState(
    permission: String
): AxsPermissionState {
    val onPermissionResult: (Boolean) -> Unit = {}
    val context = LocalContext.current
    val state = remember(permission) {
        // Walk up the context wrappers until the hosting activity is found
        var currentContext = context
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return@remember PermissionStateHolder(permission, context, currentContext)
            }
            currentContext = currentContext.baseContext
        }
        // Reached when unwrapping ends at a context that is not a wrapper, without meeting an
        // Activity.
        error("Permissions should be called in the context of an Activity")
    }

    PermissionEffect(state, null)

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        state.refreshPermissionStatus()
        onPermissionResult(granted)
    }

    DisposableEffect(state, launcher) {
        state.launcher = launcher
        // Clearing the launcher here means a later launchPermissionRequest throws instead of using
        // a launcher that has been disposed.
        onDispose {
            state.launcher = null
        }
    }

    // Keyed on the holder, so a permission change wraps the current holder.
    return remember(state) { AxsPermissionStateImpl(state) }
}
