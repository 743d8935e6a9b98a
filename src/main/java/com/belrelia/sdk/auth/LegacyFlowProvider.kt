package com.belrelia.sdk.auth

/**
 * The login flow of the legacy auth plugin, when that plugin is loaded (it registers its own
 * provider over this one); null otherwise.
 */
public class LegacyFlowProvider(public val flow: AuthFlow?)
