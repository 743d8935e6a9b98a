/*
 * Extracts a readable message from a raw error body.
 */
package com.belrelia.sdk.auth.api.token.jwt

import com.google.gson.Gson

internal fun parseErrorDescription(rawError: String?): String? = rawError?.let {
    try {
        Gson()
            .fromJson(it, Error::class.java)?.run {
                // error_description is preferred. For example, {"message":"x"} yields "x".
                if (errorDescription == null) message else errorDescription
            }
    } catch (exception: Exception) {
        null
    }
}
