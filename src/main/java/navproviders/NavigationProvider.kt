package navproviders

import app.routing.RouteHandler
import app.routing.RouteProvider

/**
 * The map feature: [navigationFactory], the map navigation the DI graph builds over the content
 * items' source, is its route handler.
 */
class NavigationProvider(val navigationFactory: RouteHandler) : RouteProvider {
    override val handler: RouteHandler
        get() = navigationFactory
}
