package app.routing

import handler.NavigationHandler

/** Gives a feature's navigation handler. */
interface RouteProvider {
    val handler: NavigationHandler
}
