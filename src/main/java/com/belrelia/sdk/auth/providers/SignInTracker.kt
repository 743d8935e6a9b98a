package com.belrelia.sdk.auth.providers

import com.belrelia.sdk.auth.models.AXSUserProfile

/**
 * An interface definition for a callback to be invoked when a user signs in.
 */
interface SignInTracker {
    /**
     * Notification that a user has signed in and has been authorized
     *
     * @param profile User profile that has been authorized
     */
    fun onSignedIn(profile: AXSUserProfile)
}
