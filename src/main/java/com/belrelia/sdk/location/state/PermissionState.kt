/*
 * A composable helper that remembers the permission state for coarse location access.
 */
package com.belrelia.sdk.location.state

import android.Manifest
import androidx.compose.runtime.Composable
import com.belrelia.sdk.ui.permissions.AxsPermissionState
import com.belrelia.sdk.ui.permissions.rememberPermissionState

/**
 * Remember a [AxsPermissionState] for the [Manifest.permission.ACCESS_COARSE_LOCATION].
 */
@Composable
fun rememberLocationPermissionState(): AxsPermissionState {
    // Only coarse location is requested here, not fine location.
    return rememberPermissionState(
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
}
