/*
 * Carries the PlusId user from the sign-in page's view model to the log in screen.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social.plusid

import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.ui.UIMessage

public object PlusIdSignInContract {

    internal sealed class Message : UIMessage {
        data class DataReceived(val user: AXSPlusIdUser) : Message()
    }
}
