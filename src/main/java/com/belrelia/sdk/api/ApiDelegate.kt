package com.belrelia.sdk.api

import com.belrelia.sdk.shared.models.AXSEnvironment
import okhttp3.Interceptor

/**
 * Contract between consumers api requirements and implementations.
 */
public abstract class ApiDelegate {
  // Core api vars
  abstract val env: AXSEnvironment
  abstract val version: String
  abstract val clientId: String
  abstract val clientSecret: String
  abstract val loginClientId: String
  abstract val loginClientSecret: String
  abstract val axsAppId: String
  /**
   * Integer form kept separately from the string clientId.
   */
  abstract val shortClientId: Int

  // OAuth vars
  abstract val partnerClientId: String
  abstract val identityToken: String

  // Api security vars
  abstract val oAuthToken: String
  abstract val jwtTokenScope: String
  /**
   * Timeouts are Long values; their unit is decided by the implementation.
   */
  abstract val transferTimeout: Long
  abstract val orderHistoryTimeout: Long

  // Sdk api token
  abstract val sdkToken: String

  // Forgot password token
  abstract val forgetPasswordToken: String

  // Log rocket interceptor
  open val logRocketInterceptor: Interceptor? = null

  /**
   * Called with the URL that triggered the block, which may be null.
   */
  abstract fun notifyIpBlocked(url: String?)
}
