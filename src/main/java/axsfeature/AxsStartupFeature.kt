package axsfeature

import startup.StartupFeature

/**
 * The AXS feature: its callback (the AXS screens' navigation over the AXS manager, handled by
 * app.navigation2.TaggedHolder kind 18), and the manager (axs.AxsManager), which is just held.
 */
class AxsStartupFeature(
    val axsCallback: Any,
    val axsManager: Any,
) : StartupFeature
