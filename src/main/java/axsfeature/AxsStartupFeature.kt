package axsfeature

import callbacks.AxsCallback

/** The AXS start-up feature: its callback over the AXS manager, and the manager (axs.AxsManager). */
class AxsStartupFeature(
    val axsCallback: AxsCallback,
    val axsManager: Any,
)
