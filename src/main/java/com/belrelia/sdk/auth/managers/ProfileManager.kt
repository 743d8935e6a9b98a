package com.belrelia.sdk.auth.managers

import com.belrelia.sdk.analytics.ErrorTracker
import com.belrelia.sdk.auth.api.AuthRepository
import com.belrelia.sdk.auth.api.auth.AXSProfileUpdateInfo
import com.belrelia.sdk.auth.cache.CacheManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.providers.NotificationOptInStateProvider
import com.belrelia.sdk.auth.providers.NotificationPermissionStateProvider
import com.belrelia.sdk.auth.providers.SignOutTracker
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.managers.AXSPendingResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The signed-in user's profile: loads it (with the linked flash accounts), keeps it stored, and
 * saves changes to the account and its communication preferences.
 */
class ProfileManager internal constructor(
    private val authRepository: AuthRepository,
    private val cacheManager: CacheManager,
    private val flashAccountsManager: FlashAccountsManager,
    private val optInStateProvider: NotificationOptInStateProvider,
    private val permissionStateProvider: NotificationPermissionStateProvider,
    private val marketingNotificationsManager: MarketingNotificationsManager,
    private val errorTracker: ErrorTracker,
) : SignOutTracker {

    /** The signed-in user's profile; null while no one is signed in. */
    @get:JvmName("profileOrNull")
    val profile: AXSUserProfile?
        get() = cacheManager.userProfile

    /** The profile, emitting each change; null while no one is signed in. */
    val profileFlow: StateFlow<AXSUserProfile?>
        get() = cacheManager.profileFlow

    /** Whether the signed-in user signed in through a social provider. */
    val signedInWithSocial: Flow<Boolean>
        get() = profileFlow.map { it != null && cacheManager.loginType is AXSLoginType.Social }

    /** The signed-in user's profile; throws when no one is signed in. */
    fun getProfile(): AXSUserProfile = profile ?: throw IllegalStateException("No user is signed in")

    /** The signed-in user's full name, or null while no one is signed in. */
    fun getFullUserName(): String? = profile?.fullName

    fun storeUserProfile(profile: AXSUserProfile) {
        cacheManager.userProfile = profile
    }

    /**
     * Loads the profile of the user signed in with [token], keeping the flash accounts linked so
     * far, and stores it.
     */
    internal fun loadUserProfile(token: AXSAccessToken): AXSPendingResult<AXSUserProfile> = AXSPendingResult {
        authRepository.getUserPreferences(token).execute().map { response ->
            val linked = profile?.takeIf { it.id == response.id }?.linkedFlashUsers.orEmpty()
            response.toProfile(token, linked).also { storeUserProfile(it) }
        }
    }

    /** Loads the signed-in user's profile and linked flash accounts again. */
    fun reloadUserProfile(): AXSPendingResult<AXSUserProfile> = AXSPendingResult {
        val token = profile?.token ?: return@AXSPendingResult Result.failure(IllegalStateException("No user is signed in"))
        loadUserProfile(token).execute().onSuccess {
            flashAccountsManager.reloadFlashAccounts().execute()
                .onFailure { error -> errorTracker.trackError(error, "Flash accounts reload failed") }
        }.map { getProfile() }
    }

    /** Saves the profile fields of [info] and stores the profile the server returns. */
    fun updateUserProfile(info: AXSProfileUpdateInfo): AXSPendingResult<AXSUserProfile> = AXSPendingResult {
        val current = profile ?: return@AXSPendingResult Result.failure(IllegalStateException("No user is signed in"))
        authRepository.updateUserProfile(current.token, info).execute().map { response ->
            response.toProfile(current.token, current.linkedFlashUsers).also { storeUserProfile(it) }
        }
    }

    /**
     * Saves the active flags of [communicationInfos] and stores the preferences the server
     * returns with the profile.
     */
    fun changeNotificationsOptIn(
        communicationInfos: List<AXSUserProfile.CommunicationInfo>,
    ): AXSPendingResult<List<AXSUserProfile.CommunicationInfo>> = AXSPendingResult {
        val current = profile ?: return@AXSPendingResult Result.failure(IllegalStateException("No user is signed in"))
        authRepository.saveCommunications(current.token, communicationInfos).execute().onSuccess { saved ->
            profile?.takeIf { it.id == current.id }?.let { storeUserProfile(it.copy(communicationPreferences = saved)) }
        }
    }

    /**
     * What to do about push notifications after a sign-in of [loginType]: nothing when the app
     * offers no opt-in or the user has no new push preferences; opt in silently when the user just
     * registered and notifications are allowed; otherwise ask the user.
     */
    fun getCommunicationsOptInState(loginType: AXSLoginType): CommunicationOptInState {
        if (!optInStateProvider.optInSupported) return CommunicationOptInState.None
        val pending = optInCandidates(profile ?: return CommunicationOptInState.None)
            .filter { it.isNewlyCreated }
        return when {
            pending.isEmpty() -> CommunicationOptInState.None
            loginType == AXSLoginType.Register && permissionStateProvider.notificationPermissionGranted.value ->
                CommunicationOptInState.Auto
            else -> CommunicationOptInState.Manual
        }
    }

    /** Opts the user in to every push notification the app offers. */
    fun autoOptInForNotifications(): AXSPendingResult<List<AXSUserProfile.CommunicationInfo>> = AXSPendingResult {
        val current = profile ?: return@AXSPendingResult Result.failure(IllegalStateException("No user is signed in"))
        val candidates = optInCandidates(current).map { it.copy(isActive = true) }
        changeNotificationsOptIn(candidates).execute()
    }

    /** Push preferences of known types; marketing ones only when the app offers them. */
    private fun optInCandidates(profile: AXSUserProfile): List<AXSUserProfile.CommunicationInfo> =
        profile.communicationPreferences.filter {
            it.communicationType == AXSUserProfile.CommunicationInfo.CommunicationType.Push &&
                it.type != com.belrelia.sdk.auth.models.AXSNotificationType.Unknown &&
                (it.type != com.belrelia.sdk.auth.models.AXSNotificationType.Marketing ||
                    marketingNotificationsManager.marketingNotificationsSupported)
        }

    override fun onSignedOut() {
        cacheManager.userProfile = null
    }

    // r12account: the phone number change; a saved number goes into the stored profile
    fun sendChangePhoneNumberEmail(phone: AXSAccountPhoneNumber): AXSPendingResult<Int> =
        authRepository.sendChangePhoneNumberEmail(phone)

    fun checkChangePhoneNumberStatus(): AXSPendingResult<Boolean> = authRepository.checkChangePhoneNumberStatus()

    fun savePhoneNumber(phone: AXSAccountPhoneNumber, otpCookie: String): AXSPendingResult<AXSAccountPhoneNumber> =
        AXSPendingResult {
            authRepository.savePhoneNumber(phone, otpCookie).execute().onSuccess { saved ->
                profile?.let { storeUserProfile(it.copy(phoneNumber = saved)) }
            }
        }
}
