/*
 * Defines the one UI message type, which wraps an AppleData result.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social.apple

import com.belrelia.sdk.ui.UIMessage

public object AppleSignInContract {

    internal sealed class Message : UIMessage {
        data class DataReceived(val data: AppleData) : Message()
    }
}
