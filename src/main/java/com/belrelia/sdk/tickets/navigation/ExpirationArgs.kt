/*
 * Holds an optional current time and a required maximum time for navigation.
 */
package com.belrelia.sdk.tickets.navigation

import com.belrelia.sdk.shared.models.AXSTime

data class ExpirationArgs(
    val current: AXSTime?,
    val max: AXSTime,
)
