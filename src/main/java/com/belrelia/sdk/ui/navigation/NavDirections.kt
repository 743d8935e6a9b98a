package com.belrelia.sdk.ui.navigation

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.ui.AXSSdkUI
import com.belrelia.sdk.ui.web.WebPageArgs

/**
 * Description of actions which can be taken from the given screens which host this object
 */
open class NavDirections {

    /**
     * Returns a direction running [block] when [enabled], otherwise null
     */
    fun configurableDirection(enabled: Boolean, block: (AxsNavHostController) -> Unit): Nav =
        if (enabled) navDirection { block(it) } else null

    /**
     * Returns the block unchanged as a Nav; it only runs when a navigator invokes it.
     */
    fun navDirection(block: (AxsNavHostController) -> Unit): Nav = block

    /**
     * Navigates to the SDK's web page screen showing [url]
     */
    fun url(
        url: String,
        title: String? = null,
        handleErrors: Boolean = false
    ): Nav = navDirection {
        // Builds an action that opens the SDK web page screen with these arguments when run.
        it.navigate(
            AXSSdk.get<AXSSdkUI>().ui.webpage,
            WebPageArgs(
                url,
                title,
                handleErrors = handleErrors
            )
        )
    }

    /**
     * Closes the current screen by navigating up.
     */
    open fun close(
        allowActivityFinish: Boolean = false,
        safeNavigation: Boolean = true
    ): Nav = navDirection {
        // With the defaults, navigating up does not finish the hosting activity.
        it.navigateUp(allowActivityFinish, safeNavigation)
    }

}
