package com.belrelia.sdk.auth.models

import com.belrelia.sdk.auth.api.auth.AXSUserAttribute

/**
 * The signed-in user: account data from the user preferences call, the [token] the user signed in
 * with, and the flash accounts linked to the user.
 */
data class AXSUserProfile(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val token: AXSAccessToken,
    val phoneNumber: AXSAccountPhoneNumber? = null,
    val otpVerified: Boolean? = null,
    val emailVerified: Boolean = false,
    val marketingConsent: Boolean? = null,
    val privacyPolicy: String? = null,
    val termsConditions: String? = null,
    val isNative: Boolean = true,
    val communicationPreferences: List<CommunicationInfo> = emptyList(),
    val location: Location? = null,
    val facebookSocial: Social? = null,
    val blizzardSocial: Social? = null,
    val appleSocial: Social? = null,
    val lastLogin: String? = null,
    val additionalProperties: List<AXSUserAttribute> = emptyList(),
    val linkedFlashUsers: List<AXSFlashUser> = emptyList(),
) {
    /** First and last name joined by a space; blank parts are left out. */
    val fullName: String
        get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    /** Whether an active social account (Facebook, Blizzard or Apple) is linked. */
    val hasActiveSocial: Boolean
        get() = listOfNotNull(facebookSocial, blizzardSocial, appleSocial).any { it.isActive }

    /** The user's location as stored with the account; every part may be missing. */
    data class Location(
        val lat: Double?,
        val lng: Double?,
        val postalCode: String?,
    )

    /** A social account linked to the user. */
    data class Social(
        val id: String,
        val isActive: Boolean,
    )

    /**
     * One communication preference: which notification [type] it is about, over which
     * [communicationType] channel, and whether the user opted in ([isActive]).
     */
    data class CommunicationInfo(
        val id: Int,
        val type: AXSNotificationType,
        val communicationType: CommunicationType,
        val isNewlyCreated: Boolean,
        val isActive: Boolean,
    ) {
        /** The channel of a communication, by the server's communicationTypeId. */
        enum class CommunicationType(val code: Int) {
            Email(1),
            Push(2),
            Sms(3),
            Unknown(-1);

            companion object {
                fun fromCode(code: Int): CommunicationType = entries.firstOrNull { it.code == code } ?: Unknown
            }
        }
    }
}
