package com.belrelia.sdk.ui.permissions

/**
 * Delegate for a permission
 */
interface AxsPermissionState {
    /**
     * If a permission is granted or not
     */
    val hasPermission: Boolean

    /**
     * If a permission is requested already or not
     */
    val permissionRequested: Boolean

    /**
     * If a rationale should be shown to the user
     */
    val shouldShowRationale: Boolean


    /**
     * Launch the permission request to request the permission
     */
    fun launchPermissionRequest()
}
