package com.belrelia.sdk.covid.api

import com.belrelia.sdk.auth.api.auth.AXSUserAttribute
import com.google.gson.annotations.SerializedName

/**
 * Payload used to store additional user attributes.
 */
internal data class AdditionalAttributesPayload(
    @SerializedName("additionalUserAttributes")
    val additionalAttributes: List<AXSUserAttribute>
)
