/*
 * Derives the active social accounts from the profile manager's current profile and from its flow.
 * On Disconnect it saves the profile with that entry marked inactive, through the async loader.
 * The loading flag goes to the screen as state and the outcome as effects. The sign-out check is
 * made against the profile the server returns, not the local one.
 */
package com.belrelia.sdk.account.ui.settings.account.social

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.api.auth.AXSProfileUpdateInfo
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSSignOutMethod
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader

/**
 * Shows the social accounts active on the profile and disconnects one by saving the profile with
 * it inactive. An account without a password of its own signs out when its last social account
 * goes, since nothing would be left to sign in with.
 */
internal class SocialAccountsViewModel(
    private val authManager: AuthManager,
    private val profileManager: ProfileManager,
    private val asyncLoader: AsyncLoader,
    private val messageQueue: MessageQueue,
) : BaseViewModel<SocialAccountsContract.State, SocialAccountsContract.Event, SocialAccountsContract.Effect>() {

    init {
        // Every profile the flow delivers rebuilds State.accounts; a null profile gives an empty
        // map.
        profileManager.profileFlow.listen { profile -> setState { copy(accounts = accountsOf(profile)) } }
    }

    /**
     * Seeds the accounts from the profile already held, so the list can show before the flow
     * delivers anything.
     */
    override fun createInitialState() = SocialAccountsContract.State(accounts = accountsOf(profileManager.profile))

    override fun handleEvent(event: SocialAccountsContract.Event) {
        super.handleEvent(event)
        when (event) {
            is SocialAccountsContract.Event.Disconnect -> disconnect(event.provider)
        }
    }

    private fun disconnect(provider: SocialAccountsContract.Provider) {
        // Returns silently when there is no profile or the provider is not among the accounts
        // currently shown.
        val profile = profileManager.profile ?: return
        val social = currentState.accounts[provider] ?: return
        val inactive = social.copy(isActive = false)
        // Starts from the whole current profile, so only the chosen provider's entry differs in
        // the saved update.
        val update = AXSProfileUpdateInfo.from(profile).let {
            when (provider) {
                SocialAccountsContract.Provider.Facebook -> it.copy(facebookInfo = inactive)
                SocialAccountsContract.Provider.Blizzard -> it.copy(blizzardInfo = inactive)
                SocialAccountsContract.Provider.Apple -> it
            }
        }
        // isLoading stays true from the start of the call until its result arrives, whether it
        // succeeds or fails. On success, Disconnected is emitted first. Sign-out follows only when
        // the returned profile is not native and has no active entry. For example, a non-native
        // profile whose only active entry was Facebook comes back with none and is signed out; a
        // native one stays signed in.
        asyncLoader.load(
            scope = viewModelScope,
            data = { profileManager.updateUserProfile(update).execute() },
            onLoadingStarted = { setState { copy(isLoading = true) } },
            onLoadingFinished = { result ->
                setState { copy(isLoading = false) }
                result.fold(
                    onSuccess = { updated ->
                        setEffect { SocialAccountsContract.Effect.Disconnected(provider) }
                        if (!updated.isNative && accountsOf(updated).isEmpty()) authManager.signOut(AXSSignOutMethod.Manual)
                    },
                    onFailure = { setEffect { SocialAccountsContract.Effect.Error(it) } },
                )
            },
        )
    }

    /**
     * Fills the map in the order Facebook, Blizzard, Apple, skipping absent or inactive entries.
     * buildMap keeps insertion order, so the screen draws its rows in this order.
     */
    private fun accountsOf(profile: AXSUserProfile?): Map<SocialAccountsContract.Provider, AXSUserProfile.Social> =
        buildMap {
            profile?.facebookSocial?.takeIf { it.isActive }?.let { put(SocialAccountsContract.Provider.Facebook, it) }
            profile?.blizzardSocial?.takeIf { it.isActive }?.let { put(SocialAccountsContract.Provider.Blizzard, it) }
            profile?.appleSocial?.takeIf { it.isActive }?.let { put(SocialAccountsContract.Provider.Apple, it) }
        }
}
