package axsfeature

import app.routing.RouteHandler
import app.routing.RouteProvider

/**
 * The AXS feature: its route handler (the AXS screens' navigation over the AXS manager), and the
 * manager (axs.AxsManager), which is just held.
 */
class AxsStartupFeature(
    val axsCallback: RouteHandler,
    val axsManager: Any,
) : RouteProvider {
    override val handler: RouteHandler
        get() = axsCallback
}
