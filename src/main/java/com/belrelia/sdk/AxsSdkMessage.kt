package com.belrelia.sdk

import com.belrelia.sdk.ui.UIMessage

/** Feature-specific messages for UI layer */
public sealed class AxsSdkMessage : UIMessage {
    /**
     * Carries the URL of the request that was blocked, so the UI can show or log it.
     */
    public data class IpBlocked(val url: String) : AxsSdkMessage()
}
