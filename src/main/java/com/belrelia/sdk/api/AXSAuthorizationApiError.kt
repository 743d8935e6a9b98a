package com.belrelia.sdk.api

import com.belrelia.sdk.network.AXSApiError
import com.google.gson.JsonParser

/**
 * Base authentication error handling.
 */
internal open class AXSAuthorizationApiError : AXSApiError() {
  // Stored in the error's shared map
  var unauthorized: Boolean by map

  /** Parses the error, flagging unauthorized requests and reading the message. */
  override fun parse(rawError: String?, code: Int) {
    super.parse(rawError, code)

    // check for 401 status code
    if (code == 401) {
      // Only set on 401; other codes leave the flag untouched.
      unauthorized = true
    }

    // check for "message" field in json
    val errorMessage = rawError?.let {
      // Parse failures, non-object bodies or a non-string "message" become null instead of
      // throwing.
      runCatching {
        JsonParser.parseString(it)
          .asJsonObject
          .get("message")
          ?.asString
      }.getOrNull()
    }

    // Keeps the message set by the base parse when the body carries no "message".
    errorMessage?.let {
      message = errorMessage
    }
  }

  companion object {
    /**
     * Shared preset instance with the unauthorized flag already set.
     */
    val Unauthorized = AXSAuthorizationApiError().with { unauthorized = true }
  }
}
