package com.belrelia.sdk.events.navigation

/**
 * Navigation arguments for purchase flow.
 *
 * @property url Purchase URL
 * @property title Optional title for the purchase flow
 * @property appRedirectUrl Optional URL to redirect back to the app after purchase
 * @property handleErrors Whether to handle errors within the purchase flow
 */
data class PurchaseFlowArgs(
    val url: String,
    val title: String? = null,
    val appRedirectUrl: String? = null,
    val handleErrors: Boolean = false
)
