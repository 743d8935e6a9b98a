/*
 * Saves the user's GDPR choice. The screen sets the consent flag through events, and a Save reads
 * the signed-in user's preferences, writes them back with the chosen consent and the locale's
 * legal urls, and then refreshes the stored profile. The consent and saving flags are private
 * mutable flows that the state exposes read-only, so only this view model changes them. A
 * successful save posts a message and closes the screen; a failure becomes an error effect.
 */
package com.belrelia.sdk.auth.ui.gdpr

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.api.AuthRepository
import com.belrelia.sdk.auth.api.auth.AXSProfileUpdateInfo
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.regions.managers.RegionsManager
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Saves the GDPR agreement of the user signed in with [token]: the marketing consent chosen and
 * the privacy policy and terms of the current locale as accepted. The profile the server returns
 * is stored when it is the signed-in user's.
 */
internal class GDPRAgreementViewModel(
    private val token: AXSAccessToken,
    private val authRepository: AuthRepository,
    private val profileManager: ProfileManager,
    private val regionsManager: RegionsManager,
    private val messageQueue: MessageQueue,
    private val asyncLoader: AsyncLoader,
) : BaseViewModel<GDPRAgreementContract.State, GDPRAgreementContract.Event, GDPRAgreementContract.Effect>() {

    private val gdprAccepted = MutableStateFlow(false)

    private val isSaving = MutableStateFlow(false)

    override fun createInitialState(): GDPRAgreementContract.State {
        // Current locale data comes first, then the default. When both are null, legals and axsUrl
        // stay null and the save falls back to the urls the server already holds.
        val legals = regionsManager.currentLocaleData ?: regionsManager.defaultLocaleData
        return GDPRAgreementContract.State(
            gdprAccepted = gdprAccepted.asStateFlow(),
            isSaving = isSaving.asStateFlow(),
            axsUrl = legals?.imprintUrl,
            legals = legals,
        )
    }

    override fun handleEvent(event: GDPRAgreementContract.Event) {
        when (event) {
            is GDPRAgreementContract.Event.SetConsent -> gdprAccepted.value = event.accepted
            GDPRAgreementContract.Event.Save -> signUp()
        }
    }

    private fun signUp() {
        // isSaving is the flow handed to asyncLoader.load below; while it reads true, a second
        // Save is dropped.
        if (isSaving.value) return
        // Consent and legals are read at tap time, so a SetConsent during the save changes neither
        // the saved value nor the message sent.
        val consent = gdprAccepted.value
        val legals = currentState.legals
        viewModelScope.launch {
            val result = asyncLoader.load(flow = isSaving) {
                // mapCatching runs only if reading the preferences succeeded. A failed read passes
                // through as the failure, and an exception thrown by getOrThrow on the update is
                // caught into the result.
                authRepository.getUserPreferences(token).execute().mapCatching { response ->
                    val info = AXSProfileUpdateInfo(
                        firstName = response.firstName,
                        lastName = response.lastName,
                        email = response.email,
                        isMarketingConsent = consent,
                        acceptedPrivacyPolicyUrl = legals?.privacyPolicyUrl ?: response.privacyPolicy,
                        acceptedTermsUrl = legals?.termsConditionsUrl ?: response.termsConditions,
                        location = response.location,
                        facebookInfo = response.facebookSocial,
                        blizzardInfo = response.blizzardSocial,
                    )
                    authRepository.updateUserProfile(token, info).execute().getOrThrow()
                }
            }
            // The returned profile replaces the stored one only when its id matches the signed-in
            // user's, keeping that user's token and linked users. With no stored profile or
            // another id nothing is stored, but the message and GoBack still follow.
            result.onSuccess { response ->
                profileManager.profile?.takeIf { it.id == response.id }?.let { current ->
                    profileManager.storeUserProfile(response.toProfile(current.token, current.linkedFlashUsers))
                }
                messageQueue.send(GDPRAgreementContract.Message.AgreementSaved(consent))
                setEffect { GDPRAgreementContract.Effect.GoBack }
            }.onFailure { error ->
                setEffect { GDPRAgreementContract.Effect.ShowError(error) }
            }
        }
    }
}
