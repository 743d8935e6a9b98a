package com.belrelia.sdk.ui.managers;

import android.app.Activity;

/**
 * The host's cookie-consent tool as the SDK's web pages and account screen see it: whether it is
 * on, the script that hands the user's consent to a loaded page (null when there is none), and
 * its preferences screen. Declared in Java so Kotlin callers may read the script both as
 * {@code consentDataScript} and through {@code getConsentDataScript()}.
 */
public interface CookieConsentProvider {

    /** Whether the host runs a consent tool; the account screen offers its preferences only then. */
    boolean isEnabled();

    /** JavaScript that passes the stored consent to a page once loaded, or null. */
    String getConsentDataScript();

    /** Opens the consent tool's preferences over [activity]. */
    void showConsentPreferences(Activity activity);
}
