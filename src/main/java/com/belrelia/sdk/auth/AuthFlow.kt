package com.belrelia.sdk.auth

import com.belrelia.sdk.ui.navigation.AxsNavigationTarget

/**
 * Container for auth-related navigation flows used by the AXS SDK.
 *
 * Provides a unified reference to login flow entry points.
 *
 * @property login Navigation target for the default login screen.
 * @property loginForClaim Navigation target for the login used when claiming.
 * @property signUp Navigation target for sign-up.
 */
public open class AuthFlow(
    public val login: AxsNavigationTarget,
    public val loginForClaim: AxsNavigationTarget,
    public val signUp: AxsNavigationTarget,
)
