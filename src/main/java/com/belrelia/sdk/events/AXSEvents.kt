/*
 * Registers the events feature as a UI plugin. It passes the combined api, managers, analytics and
 * uiModule modules to AxsSdkUIPlugin and exposes EventsNavigation as the entry graph. A single
 * navigation instance feeds both entryPoint and the nested UI screens. search is looked up through
 * the Koin provider instead of being stored.
 */
package com.belrelia.sdk.events

import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.auth.AXSAuth
import com.belrelia.sdk.covid.AXSCovid
import com.belrelia.sdk.events.managers.SearchManager
import com.belrelia.sdk.events.navigation.EventArgs
import com.belrelia.sdk.events.navigation.EventsNavigation
import com.belrelia.sdk.events.ui as uiModule
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEventSeries
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.AXSSdkUI
import com.belrelia.sdk.ui.AxsSdkUIPlugin
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen

class AXSEvents : AxsSdkUIPlugin(api + managers + analytics + uiModule) {
    /**
     * Shared by entryPoint and UI, so both hand out the same screen objects.
     */
    internal val navigation = EventsNavigation()

    override val entryPoint: AxsNavigationGraph = navigation

    inner class UI {
        val eventDetails: AxsNavigationParameterizedScreen<EventArgs> = navigation.eventDetails
        val seriesDetails: AxsNavigationParameterizedScreen<AXSEventSeries> = navigation.seriesDetails
        val artistDetails: AxsNavigationParameterizedScreen<AXSArtist> = navigation.artistDetails
        val venueDetails: AxsNavigationParameterizedScreen<AXSVenue> = navigation.venueDetails
    }

    override val dependencies: List<AxsSdkPlugin> = listOf(AXSSdkUI(), AXSAuth(), AXSCovid())

    // Resolved from Koin on every access.
    val search: SearchManager
        get() = koinProvider().get<SearchManager>()
    /**
     * Must stay below navigation, because UI reads navigation while it is constructed and
     * properties initialize in declaration order.
     */
    val ui = UI()
}
