package navproviders

import app.core3.AppHelper
import app.routing.RouteProvider
import handler.NavigationHandler
import startup.StartupFeature

/**
 * The map feature: [navigationFactory], the map navigation the DI graph builds over the content
 * items' source, is its navigation handler.
 */
class NavigationProvider(val navigationFactory: AppHelper) : StartupFeature, RouteProvider {
    override val handler: NavigationHandler get() = navigationFactory
}
