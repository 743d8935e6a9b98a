/*
 * Registers the web page navigation graph with the SDK as a UI plugin, along with the ui Koin
 * module, and exposes the web page screen through the nested UI class.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.web.WebPageArgs
import com.belrelia.sdk.ui.web.WebPageNavigation
import com.belrelia.sdk.ui.ui as uiModule

class AXSSdkUI : AxsSdkUIPlugin(listOf(uiModule)) {

    inner class UI {
        val webpage: AxsNavigationParameterizedScreen<WebPageArgs> = navigation.webPage
    }

    internal val navigation = WebPageNavigation()
    override val entryPoint: AxsNavigationGraph = navigation
    /**
     * This must stay below navigation, because UI reads navigation.webPage while it is being
     * constructed.
     */
    val ui: UI = UI()
}
