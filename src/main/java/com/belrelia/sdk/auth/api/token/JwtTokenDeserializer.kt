/*
 * Gson deserializer that turns a token response into a JWT pair plus decoded claims. deserialize
 * reads "access_token" and "refresh_token", then decodes claims from the access token only,
 * through securityManager.parseJwt. The claims are an optional legacy access token, a login type
 * mapped from the sign-in method, and the client id.
 */
package com.belrelia.sdk.auth.api.token

import com.belrelia.sdk.auth.api.token.jwt.GetJwtTokenResult
import com.belrelia.sdk.auth.api.token.jwt.TokenClaims
import com.belrelia.sdk.auth.managers.AuthSecurityManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSJwtToken
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.auth.state.AXSSocialLoginType
import com.belrelia.sdk.time.TimeProvider
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import com.google.gson.JsonParser as JsonTextParser

internal class JwtTokenDeserializer(
    private val timeProvider: TimeProvider,
    private val securityManager: AuthSecurityManager
) : JsonDeserializer<GetJwtTokenResult> {

    private fun getClaimsFromToken(jwt: String): TokenClaims {
        val json = securityManager.parseJwt(jwt) { it.asJsonObject }

        val axsAccessToken = json.run {
            // A missing "legacy_dotcom_token" claim gives a null legacy token. When the claim is
            // present, its string value is itself JSON text and is parsed a second time.
            val element = get("legacy_dotcom_token")
            if (element == null) {
                null
            } else {
                element.asString?.let {
                    JsonTextParser.parseString(it).asJsonObject
                }?.let {
                    // The issue time is the local clock at decode time, not a value taken from the
                    // token.
                    AXSAccessToken(
                        it["access_token"].asString,
                        it["refresh_token"].asString,
                        timeProvider.currentTimeInMillis
                    )
                }
            }
        }

        // Only three values are mapped. For example, "ExternalApple" becomes Social(Apple), and
        // any other string falls back to Credentials.
        val loginType = when (json["user_sign_in_method"].asString) {
            "ExternalFacebook" -> AXSLoginType.Social(AXSSocialLoginType.Facebook)
            "ExternalApple" -> AXSLoginType.Social(AXSSocialLoginType.Apple)
            "AXSIDCreate" -> AXSLoginType.Register
            else -> AXSLoginType.Credentials
        }

        // The claim is read as a number, so "axs_client_id" has to be present in the token.
        val clientId = json.get("axs_client_id").asInt

        return TokenClaims(axsAccessToken, loginType, clientId)
    }

    override fun deserialize(
        root: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GetJwtTokenResult {
        val rootObject = root.asJsonObject
        val accessToken = rootObject["access_token"].asString
        val refreshToken = rootObject["refresh_token"].asString
        val token = AXSJwtToken(accessToken!!, refreshToken!!)

        // The refresh token is stored as-is and never decoded.
        val claims = getClaimsFromToken(accessToken)
        return GetJwtTokenResult(token, claims)
    }
}
