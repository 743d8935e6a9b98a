package axsfeature

import axs.AxsManager
import features.StartupTask
import startup.StartupFeature

/**
 * The AXS feature: its callback (the AXS screens' navigation over the AXS manager, handled by
 * app.navigation2.TaggedHolder kind 18), and the manager, which starts the ticketing SDK when the
 * application starts (AmpApplication runs the app's start-up task).
 */
class AxsStartupFeature(
    val axsCallback: Any,
    val axsManager: AxsManager,
) : StartupFeature, StartupTask {
    override fun start() = axsManager.initialize()
}
