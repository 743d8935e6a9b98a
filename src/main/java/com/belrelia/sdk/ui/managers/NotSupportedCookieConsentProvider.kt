package com.belrelia.sdk.ui.managers

import android.app.Activity

/**
 * Used when the host app runs no consent tool: disabled, no script to inject, and no preferences
 * screen to show.
 */
class NotSupportedCookieConsentProvider : CookieConsentProvider {
    override fun isEnabled(): Boolean = false

    override fun getConsentDataScript(): String? = null

    override fun showConsentPreferences(activity: Activity) = Unit
}
