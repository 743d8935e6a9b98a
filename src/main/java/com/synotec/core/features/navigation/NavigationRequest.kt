package com.synotec.core.features.navigation

import androidx.navigation.NavOptions

/**
 * A request to open a screen, put on the navigation bus and resolved by the navigation handlers.
 * navOptions (animations, back-stack popping) apply when the request is carried out; a request
 * without them navigates with the defaults.
 */
interface NavigationRequest {
    val navOptions: NavOptions?
        get() = null
}
