/*
 * Exposes a single finish call, so callers can close their host without knowing its type.
 */
package com.belrelia.sdk.ui.base

interface ActivityBridge {
    fun finish()
}
