/*
 * Keeps the arguments passed in from navigation and copies them unchanged into the initial
 * WebPageContract.State, which the screen collects as its state.
 */
package com.belrelia.sdk.ui.web

import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent

class WebPageViewModel(
    private val url: String,
    private val title: String?,
    private val appRedirectUrl: String?,
    private val handleErrors: Boolean,
) : BaseViewModel<WebPageContract.State, UIEvent, UIEffect>() {

    override fun createInitialState(): WebPageContract.State = WebPageContract.State(
        url = url,
        title = title,
        appRedirectUrl = appRedirectUrl,
        handleErrors = handleErrors,
    )
}
