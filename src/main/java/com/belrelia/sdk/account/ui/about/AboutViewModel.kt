/*
 * Holds the About page state: the SDK version, set once when the initial state is built, and the
 * legalData flow that reload fills with each supported locale's current locale data through the
 * shared AsyncLoader.
 */
package com.belrelia.sdk.account.ui.about

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.managers.VersionProvider
import com.belrelia.sdk.regions.managers.RegionsManager
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.utils.async.AsyncLoader

/**
 * Shows the SDK version and loads the legal pages of the current locale, falling back to the
 * region's default locale.
 */
internal class AboutViewModel(
    private val regionsManager: RegionsManager,
    private val versionProvider: VersionProvider,
    private val asyncLoader: AsyncLoader,
) : BaseViewModel<AboutContract.State, AboutContract.Event, UIEffect>() {

    init {
        // Loading starts as soon as the view model is created, not when the screen first draws.
        reload()
    }

    override fun createInitialState() = AboutContract.State(sdkVersion = versionProvider.sdkVersion)

    override fun handleEvent(event: AboutContract.Event) {
        super.handleEvent(event)
        when (event) {
            AboutContract.Event.Reload -> reload()
        }
    }

    /**
     * Used at start and by the retry button. The result goes into currentState.legalData, the flow
     * the screen collects, not through setState.
     */
    private fun reload() {
        asyncLoader.load(
            scope = viewModelScope,
            data = {
                regionsManager.getSupportedLocales(useCache = true).execute().map { it.currentLocaleData }
            },
            flow = currentState.legalData,
        )
    }
}
