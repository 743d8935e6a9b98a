package com.belrelia.sdk.auth.managers

import android.util.Base64
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * The cryptographic parts of the web login: the PKCE code verifier and its S256 challenge, and
 * reading the claims of a JWT.
 */
class AuthSecurityManager {

    private val random = SecureRandom()

    /** A new random PKCE code verifier (43 URL-safe characters). */
    fun createCodeVerifier(): String {
        val bytes = ByteArray(VERIFIER_BYTES)
        random.nextBytes(bytes)
        return encode(bytes)
    }

    /** The S256 challenge of [codeVerifier]: its SHA-256 digest, base64url without padding. */
    fun createCodeChallenge(codeVerifier: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII))
        return encode(digest)
    }

    /**
     * Decodes the payload (second part) of [jwt] and hands its JSON to [block]; throws when the
     * token has no payload or the payload is not JSON.
     */
    fun <T> parseJwt(jwt: String, block: (JsonElement) -> T): T {
        val payload = jwt.split('.').getOrNull(1) ?: throw IllegalArgumentException("Not a JWT")
        val json = String(Base64.decode(payload, BASE64_FLAGS), Charsets.UTF_8)
        return block(JsonParser.parseString(json))
    }

    private fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, BASE64_FLAGS)

    companion object {
        private const val VERIFIER_BYTES = 32
        private const val BASE64_FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
    }
}
