package com.belrelia.sdk.auth

/**
 * Configuration for [com.belrelia.sdk.auth.AXSAuth] authentication plugin.
 *
 * This class holds immutable authentication configuration parameters,
 * such as the OAuth client ID and the authentication style.
 *
 * @property loginClientId The OAuth client ID for login operations
 * @property style The authentication style to use
 */
public data class AXSAuthConfig(
    public val loginClientId: String,
    public val style: String,
)

/**
 * Used for the API module only when no config is passed to AXSAuth.
 */
internal val DefaultAuthConfig: AXSAuthConfig =
    AXSAuthConfig(
        loginClientId = "mobile_mfa",
        style = "default",
    )
