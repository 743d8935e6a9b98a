/*
 * Adds one-time-password flags to authorization errors, filled in by parse from the HTTP status
 * and the body's numeric "code" field.
 */
package com.belrelia.sdk.api

import com.google.gson.JsonParser

internal open class AXSOtpError : AXSAuthorizationApiError() {
  var otpRequired: Boolean by map
    private set
  var otpSessionTokenRequired: Boolean by map
    private set
  var otpProtectionTokenRequired: Boolean by map
    private set

  private fun parseCode(err: String): Int? {
    return runCatching {
      JsonParser.parseString(err).asJsonObject["code"].asInt
    }.getOrNull()
  }

  override fun parse(rawError: String?, code: Int) {
    super.parse(rawError, code)
    val errorCode = rawError?.let { parseCode(it) }
    // Any 403 sets otpRequired; a 403 with code 1 or 2 also sets the session or protection token
    // flag.
    otpRequired = code == 403
    when {
      code == 403 && errorCode != null && errorCode == 1 -> otpSessionTokenRequired = true
      code == 403 && errorCode != null && errorCode == 2 -> otpProtectionTokenRequired = true
    }
  }
}
