package com.belrelia.sdk.auth

import com.belrelia.sdk.ui.UIMessage

/**
 * UI messages emitted during authentication events.
 */
public enum class AuthMessage : UIMessage {
    /**
     * Single message emitted on sign-out.
     */
    SignedOut,
}
