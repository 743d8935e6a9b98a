/*
 * Gson deserializer for a plain token response: it reads the two token strings and stamps them
 * with the current time from timeProvider.
 */
package com.belrelia.sdk.auth.api.token

import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.time.TimeProvider
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class TokenDeserializer(
    private val timeProvider: TimeProvider
) : JsonDeserializer<AXSAccessToken> {

    override fun deserialize(
        root: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AXSAccessToken {
        val rootObject = root.asJsonObject
        val accessToken = rootObject["access_token"].asString
        val refreshToken = rootObject["refresh_token"].asString

        // The third argument is the local time of parsing, not an expiry sent by the server.
        return AXSAccessToken(
            accessToken,
            refreshToken,
            timeProvider.currentTimeInMillis
        )
    }
}
