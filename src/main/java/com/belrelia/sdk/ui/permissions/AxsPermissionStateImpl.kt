/*
 * Maps a permission holder's current status onto AxsPermissionState, reading it afresh on each
 * property access and sending requests through the holder's launcher.
 */
package com.belrelia.sdk.ui.permissions

import com.belrelia.sdk.ui.permissions.PermissionStateHolder as PermissionStateSource

internal class AxsPermissionStateImpl(
    private val state: PermissionStateSource
) : AxsPermissionState {

    override val hasPermission: Boolean
        get() = state.status.value == PermissionGranted

    /**
     * True when granted or when a rationale is due; any other denied status reads as not yet
     * requested.
     */
    override val permissionRequested: Boolean
        get() =
            state.status.value == PermissionGranted ||
                    state.status.value.shouldShowRationale

    override val shouldShowRationale: Boolean
        get() = state.status.value.shouldShowRationale

    override fun launchPermissionRequest() {
        state.launcher?.launch(state.permission)
            ?: error("ActivityResultLauncher cannot be null")
    }
}
