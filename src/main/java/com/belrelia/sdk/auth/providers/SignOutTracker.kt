package com.belrelia.sdk.auth.providers

/**
 * An interface definition for a callback to be invoked when a user signs out.
 */
interface SignOutTracker {
    /**
     * Notification that a user has signed out.
     */
    fun onSignedOut()
}
