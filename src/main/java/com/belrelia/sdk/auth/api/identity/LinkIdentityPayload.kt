/*
 * JSON body of the link request, which Gson serializes under the snake_case names set on each
 * field.
 */
package com.belrelia.sdk.auth.api.identity

import com.google.gson.annotations.SerializedName as JsonName

internal data class LinkIdentityPayload(
    @field:JsonName("axs_app_id") val appId: String,
    @field:JsonName("user_id") val userId: String,
    @field:JsonName("client_id") val clientId: Int
)
