/*
 * Holds one Blizzard sign-in result: code token, redirect URL and error text.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social.blizzard

internal data class BlizzardData(val token: String, val redirectUrl: String, val error: String)
