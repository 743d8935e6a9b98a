/*
 * Invoking a Navigator calls navigate, which does nothing unless a subclass overrides it.
 */
package com.belrelia.sdk.ui.navigation

open class Navigator {

    operator fun invoke(block: AxsNavHostController.() -> Unit) {
        navigate(block)
    }

    open fun navigate(block: Nav) {
    }
}
