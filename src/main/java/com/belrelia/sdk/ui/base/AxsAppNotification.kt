/*
 * Closed set of notices: a Toast with optional long duration, action label and callback, or a
 * plain text Banner.
 */
package com.belrelia.sdk.ui.base

sealed class AxsAppNotification {
    data class Toast(
        val text: String,
        val long: Boolean = false,
        val cta: String? = null,
        val action: () -> Unit = {},
    ) : AxsAppNotification()

    data class Banner(
        val text: String,
    ) : AxsAppNotification()
}
