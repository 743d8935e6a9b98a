/*
 * Builds each provider value once, during construction, from the given context and config; the
 * values never change afterwards. The single production flag picks the strings for all three
 * providers, so they never mix environments.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social

import android.content.Context
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.legacy.AuthResources
import com.belrelia.sdk.shared.models.AXSEnvironment

/**
 * Client ids and redirect URLs of the social sign-in providers, read from the resources of the
 * configured environment: the production entries for the production environments, the qa ones
 * otherwise.
 */
class SocialData(
    context: Context,
    config: AXSSdk.Config,
) {
    /**
     * Holds the client id and the two redirect URLs read for Apple.
     */
    data class Apple(
        val clientId: String,
        val appleRedirectUrl: String,
        val axsRedirectUrl: String,
    )

    data class Blizzard(
        val clientId: String,
        val redirectUrl: String,
    )

    data class PlusId(
        val url: String,
        val key: String,
    )

    /**
     * True for exactly PRODUCTION and DISCOVERY_PROD; every other environment gets the qa strings.
     */
    private val production = config.environment == AXSEnvironment.PRODUCTION ||
        config.environment == AXSEnvironment.DISCOVERY_PROD

    val apple: Apple = if (production) {
        Apple(
            clientId = context.getString(AuthResources.string.axs_apple_client_id_production),
            appleRedirectUrl = context.getString(AuthResources.string.axs_apple_redirect_url_apple_production),
            axsRedirectUrl = context.getString(AuthResources.string.axs_apple_redirect_url_axs_production),
        )
    } else {
        Apple(
            clientId = context.getString(AuthResources.string.axs_apple_client_id_qa),
            appleRedirectUrl = context.getString(AuthResources.string.axs_apple_redirect_url_apple_qa),
            axsRedirectUrl = context.getString(AuthResources.string.axs_apple_redirect_url_axs_qa),
        )
    }

    val blizzard: Blizzard = if (production) {
        Blizzard(
            clientId = context.getString(AuthResources.string.axs_blizzard_client_id_production),
            redirectUrl = context.getString(AuthResources.string.axs_blizzard_redirect_url_production),
        )
    } else {
        Blizzard(
            clientId = context.getString(AuthResources.string.axs_blizzard_client_id_qa),
            redirectUrl = context.getString(AuthResources.string.axs_blizzard_redirect_url_qa),
        )
    }

    /**
     * PlusIdSignInViewModel opens url with key added as a query parameter, and it also uses url as
     * its redirect address.
     */
    val plusId: PlusId = if (production) {
        PlusId(
            url = context.getString(AuthResources.string.axs_plus_id_url_prod),
            key = context.getString(AuthResources.string.axs_plus_id_key_prod),
        )
    } else {
        PlusId(
            url = context.getString(AuthResources.string.axs_plus_id_url_qa),
            key = context.getString(AuthResources.string.axs_plus_id_key_qa),
        )
    }
}
