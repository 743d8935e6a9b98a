package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.auth.models.AXSUserProfile

/**
 * The user's account data as the user preferences call returns it; built by
 * [UserPreferenceResponseDeserializer].
 */
internal data class UserPreferenceResponse(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: AXSAccountPhoneNumber?,
    val otpVerified: Boolean?,
    val emailVerified: Boolean,
    val marketingConsent: Boolean?,
    val privacyPolicy: String?,
    val termsConditions: String?,
    val isNative: Boolean,
    val communications: List<AXSUserProfile.CommunicationInfo>,
    val location: AXSUserProfile.Location?,
    val facebookSocial: AXSUserProfile.Social?,
    val blizzardSocial: AXSUserProfile.Social?,
    val appleSocial: AXSUserProfile.Social?,
    val lastLogin: String?,
    val additionalProperties: List<AXSUserAttribute>,
) {
    /** The profile of this account, signed in with [token], with its linked [flashUsers]. */
    fun toProfile(token: AXSAccessToken, flashUsers: List<AXSFlashUser>): AXSUserProfile = AXSUserProfile(
        id = id,
        firstName = firstName,
        lastName = lastName,
        email = email,
        token = token,
        phoneNumber = phoneNumber,
        otpVerified = otpVerified,
        emailVerified = emailVerified,
        marketingConsent = marketingConsent,
        privacyPolicy = privacyPolicy,
        termsConditions = termsConditions,
        isNative = isNative,
        communicationPreferences = communications,
        location = location,
        facebookSocial = facebookSocial,
        blizzardSocial = blizzardSocial,
        appleSocial = appleSocial,
        lastLogin = lastLogin,
        additionalProperties = additionalProperties,
        linkedFlashUsers = flashUsers,
    )
}
