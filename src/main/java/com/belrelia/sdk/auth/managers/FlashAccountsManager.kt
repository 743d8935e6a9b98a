package com.belrelia.sdk.auth.managers

import com.belrelia.sdk.auth.api.AuthRepository
import com.belrelia.sdk.auth.api.auth.FlashUserProfileInfo
import com.belrelia.sdk.auth.cache.CacheManager
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.managers.AXSPendingResult

/**
 * The flash seats accounts linked to the signed-in user: loads them by member id and keeps the
 * profile's list of linked accounts up to date.
 */
class FlashAccountsManager internal constructor(
    private val authRepository: AuthRepository,
    private val cacheManager: CacheManager,
) {

    /** One loaded flash seats account. */
    data class FlashAccount(val user: AXSFlashUser)

    /**
     * Loads the accounts of the given member ids (keyed by region id) with the signed-in user's
     * token; fails when no one is signed in.
     */
    fun loadFlashAccounts(memberIds: Map<String, List<Long>>): AXSPendingResult<List<FlashAccount>> = AXSPendingResult {
        val token = cacheManager.userProfile?.token
            ?: return@AXSPendingResult Result.failure(IllegalStateException("No user is signed in"))
        authRepository.getFlashSeatsPreferences(token, memberIds).execute()
            .map { infos -> infos.map { FlashAccount(it.toFlashUser()) } }
    }

    /**
     * Loads the profile's linked accounts again and stores them with the profile; gives the
     * accounts now linked.
     */
    fun reloadFlashAccounts(): AXSPendingResult<List<AXSFlashUser>> = AXSPendingResult {
        val profile = cacheManager.userProfile
            ?: return@AXSPendingResult Result.failure(IllegalStateException("No user is signed in"))
        val memberIds = profile.linkedFlashUsers.groupBy({ it.regionId }, { it.memberId })
        if (memberIds.isEmpty()) return@AXSPendingResult Result.success(emptyList())
        loadFlashAccounts(memberIds).execute().map { accounts ->
            val users = accounts.map { it.user }
            // Stored only while the same user is still signed in.
            cacheManager.userProfile?.takeIf { it.id == profile.id }?.let {
                cacheManager.userProfile = it.copy(linkedFlashUsers = users)
            }
            users
        }
    }

    private fun FlashUserProfileInfo.toFlashUser() = AXSFlashUser(
        memberId = memberId,
        mobileId = mobileId,
        email = email,
        region = region,
        regionId = regionId,
        firstName = firstName,
        lastName = lastName,
    )
}
