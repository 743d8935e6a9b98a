/*
 * Immutable web page screen state: URL, optional title, optional redirect URL, error-handling
 * flag.
 */
package com.belrelia.sdk.ui.web

import com.belrelia.sdk.ui.base.UIState

object WebPageContract {
    data class State(
        val url: String = "",
        val title: String? = null,
        val appRedirectUrl: String? = null,
        val handleErrors: Boolean = false,
    ) : UIState
}
