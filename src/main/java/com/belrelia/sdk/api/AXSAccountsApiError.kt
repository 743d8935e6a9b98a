package com.belrelia.sdk.api

import com.google.gson.JsonParser

/**
 * Base accounts error handling
 */
internal open class AXSAccountsApiError : AXSAuthorizationApiError() {
  override fun parse(rawError: String?, code: Int) {
    super.parse(rawError, code)

    // Takes the first entry of the "errors" array; malformed JSON or a missing array yields null.
    val errorMessage = rawError?.let {
      runCatching {
        JsonParser.parseString(it)
          .asJsonObject
          .getAsJsonArray("errors")
          ?.map { string -> string.asString }
          ?.firstOrNull()
      }.getOrNull()
    }

    // Assigned only when found, so a null here keeps any message the parent parse found.
    if (errorMessage != null) message = errorMessage
  }
}
