/*
 * Pairs a user's profile with the login type used, visible only inside this module.
 */
package com.belrelia.sdk.auth.legacy.state

import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSLoginType

internal data class AuthData(
    val user: AXSUserProfile,
    val loginType: AXSLoginType,
)
