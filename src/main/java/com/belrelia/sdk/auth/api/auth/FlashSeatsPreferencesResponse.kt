/*
 * A concrete list type of FlashUserProfileInfo, filled by FlashUsersResponseDeserializer.
 */
package com.belrelia.sdk.auth.api.auth

class FlashSeatsPreferencesResponse : ArrayList<FlashUserProfileInfo>()
