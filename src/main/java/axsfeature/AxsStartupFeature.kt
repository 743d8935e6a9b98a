package axsfeature

import app.navigation2.TaggedHolder
import app.routing.RouteProvider
import axs.AxsManager
import features.StartupTask
import handler.NavigationHandler
import startup.StartupFeature

/**
 * The AXS feature: its callback (the AXS screens' navigation over the AXS manager,
 * app.navigation2.TaggedHolder kind 18), which is its navigation handler, and the manager, which
 * starts the ticketing SDK when the application starts (AmpApplication runs the app's start-up
 * task).
 */
class AxsStartupFeature(
    val axsCallback: TaggedHolder,
    val axsManager: AxsManager,
) : StartupFeature, StartupTask, RouteProvider {
    override val handler: NavigationHandler get() = axsCallback

    override fun start() = axsManager.initialize()
}
