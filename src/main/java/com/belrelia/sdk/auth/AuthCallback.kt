package com.belrelia.sdk.auth

import com.belrelia.sdk.auth.models.AXSUserProfile

/**
 * Callback interface for authentication state changes.
 *
 * Register implementations with [AXSAuth.registerCallback] to receive
 * notifications when the user signs in or out.
 */
public interface AuthCallback {
    /**
     * Called when the user signs in.
     *
     * @param profile The user's profile data.
     */
    public fun onSignedIn(profile: AXSUserProfile)

    /** Called when the user signs out. */
    public fun onSignedOut()
}
