package settings

import app.data2.UrlRewriter

/**
 * Reads one start-up feature's values from the domain settings through [mapper]. [kind] tells
 * which feature it serves: 1 the app update, 0 the prompt, as the DI graph builds them.
 */
class DomainSettingsReader(
    val settings: UrlRewriter,
    val mapper: Any,
    val kind: Int,
)
