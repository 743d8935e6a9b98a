/*
 * Whether location is available, permission-declined, or still being retrieved.
 */
package com.belrelia.sdk.location.models

enum class LocationState{
    Available,
    PermissionDeclined,
    Retrieving
}
