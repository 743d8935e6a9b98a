/*
 * Holds the types that the social accounts screen and its view model exchange. The screen sends a
 * Disconnect event for one provider. The view model keeps the active accounts, keyed by provider,
 * in State and reports each outcome as an effect.
 */
package com.belrelia.sdk.account.ui.settings.account.social

import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * The social accounts linked to the user's account, each of which can be disconnected.
 */
internal object SocialAccountsContract {

    /**
     * Keys of State.accounts. Only providers whose social entry is active are put there.
     */
    enum class Provider { Facebook, Blizzard, Apple }

    data class State(
        val accounts: Map<Provider, AXSUserProfile.Social> = emptyMap(),
        val isLoading: Boolean = false,
    ) : UIState

    sealed class Event : UIEvent {
        data class Disconnect(val provider: Provider) : Event()
    }

    sealed class Effect : UIEffect {
        data class Disconnected(val provider: Provider) : Effect()
        data class Error(val e: Throwable) : Effect()
    }
}
