package com.belrelia.sdk.auth.legacy.ui.login.social

import android.net.Uri
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

object SocialSignInContract {
    /**
     * The provider page to open and the redirect URL whose loads are handed back to the view model.
     */
    data class State(
        val url: String,
        val redirectUrl: String,
    ) : UIState

    sealed class Event : UIEvent {
        data class ProcessRedirectUri(val uri: Uri) : Event()
    }

    sealed class Effect : UIEffect {
        object GoBack : Effect()
    }
}
