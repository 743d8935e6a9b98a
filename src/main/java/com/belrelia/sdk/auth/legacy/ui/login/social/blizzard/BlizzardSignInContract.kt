/*
 * Defines the one UI message type, which wraps a BlizzardData result.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social.blizzard

import com.belrelia.sdk.ui.UIMessage

public object BlizzardSignInContract {

    internal sealed class Message : UIMessage {
        data class DataReceived(val data: BlizzardData) : Message()
    }
}
