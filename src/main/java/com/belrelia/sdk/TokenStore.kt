/*
 * Reads the SDK's credential strings from Android string resources and groups them per
 * environment. Each TokenStore bundles seven values for one environment. load builds five of them
 * from the given Context and returns them keyed by AXSEnvironment, so callers pick a set by
 * looking up their environment in the map. QA5 and DEV1 are built from the same qa resource ids,
 * while STAGING, DISCOVERY_PROD and PRODUCTION all use the production ids.
 */
package com.belrelia.sdk

import android.content.Context
import com.belrelia.sdk.shared.models.AXSEnvironment

/**
 * Container for all authentication tokens used by the SDK
 */
data class TokenStore(
    val sdkToken: String,
    val oAuthToken: String,
    val identityToken: String,
    val forgetPasswordToken: String,
    val loginClientId: String,
    val loginClientSecret: String,
    val jwtTokenScope: String,
) {
    /**
     * Nothing is cached here, so each load call reads all the resources again and returns a new
     * map.
     */
    companion object {
        /**
         * Load all tokens for all environments
         */
        fun load(context: Context, @Suppress("UNUSED_PARAMETER") env: AXSEnvironment): Map<AXSEnvironment, TokenStore> {
            // Local shorthand for context.getString. An id that does not resolve makes getString
            // throw Resources.NotFoundException, which escapes load, so no partial map is
            // returned.
            fun string(resId: Int): String = context.getString(resId)

            // All seven fields come from the qa ids, pairing the qa login client id, secret and
            // JWT scope with the qa access tokens.
            val qa5Tokens = TokenStore(
                sdkToken = string(R.string.axs_access_token_app_qa),
                oAuthToken = string(R.string.axs_access_token_oauth_qa),
                identityToken = string(R.string.axs_access_token_identity_qa),
                forgetPasswordToken = string(R.string.axs_access_token_forget_password_qa),
                loginClientId = string(R.string.axs_qa5_login_client_id),
                loginClientSecret = string(R.string.axs_qa5_login_client_secret),
                jwtTokenScope = string(R.string.axs_qa5_jwt_token_scope)
            )

            // Uses exactly the same ids as qa5Tokens, so as a data class it compares equal to
            // qa5Tokens while being a separate object.
            val dev1Tokens = TokenStore(
                sdkToken = string(R.string.axs_access_token_app_qa),
                oAuthToken = string(R.string.axs_access_token_oauth_qa),
                identityToken = string(R.string.axs_access_token_identity_qa),
                forgetPasswordToken = string(R.string.axs_access_token_forget_password_qa),
                loginClientId = string(R.string.axs_qa5_login_client_id),
                loginClientSecret = string(R.string.axs_qa5_login_client_secret),
                jwtTokenScope = string(R.string.axs_qa5_jwt_token_scope)
            )

            // From here on all three stores read the production ids, so discoveryTokens,
            // prodTokens and stagingTokens hold identical values.
            val discoveryTokens = TokenStore(
                sdkToken = string(R.string.axs_access_token_app_production),
                oAuthToken = string(R.string.axs_access_token_oauth_production),
                identityToken = string(R.string.axs_access_token_identity_production),
                forgetPasswordToken = string(R.string.axs_access_token_forget_password_production),
                loginClientId = string(R.string.axs_production_login_client_id),
                loginClientSecret = string(R.string.axs_production_login_client_secret),
                jwtTokenScope = string(R.string.axs_production_jwt_token_scope)
            )

            val prodTokens = TokenStore(
                sdkToken = string(R.string.axs_access_token_app_production),
                oAuthToken = string(R.string.axs_access_token_oauth_production),
                identityToken = string(R.string.axs_access_token_identity_production),
                forgetPasswordToken = string(R.string.axs_access_token_forget_password_production),
                loginClientId = string(R.string.axs_production_login_client_id),
                loginClientSecret = string(R.string.axs_production_login_client_secret),
                jwtTokenScope = string(R.string.axs_production_jwt_token_scope)
            )

            val stagingTokens = TokenStore(
                sdkToken = string(R.string.axs_access_token_app_production),
                oAuthToken = string(R.string.axs_access_token_oauth_production),
                identityToken = string(R.string.axs_access_token_identity_production),
                forgetPasswordToken = string(R.string.axs_access_token_forget_password_production),
                loginClientId = string(R.string.axs_production_login_client_id),
                loginClientSecret = string(R.string.axs_production_login_client_secret),
                jwtTokenScope = string(R.string.axs_production_jwt_token_scope)
            )

            // The map has five entries. Calling get with an AXSEnvironment value outside these
            // five returns null.
            return mapOf(
                AXSEnvironment.QA5 to qa5Tokens,
                AXSEnvironment.DEV1 to dev1Tokens,
                AXSEnvironment.STAGING to stagingTokens,
                AXSEnvironment.DISCOVERY_PROD to discoveryTokens,
                AXSEnvironment.PRODUCTION to prodTokens
            )
        }
    }
}
