package navproviders

import startup.StartupFeature

/**
 * The map feature: [navigationFactory], the map navigation the DI graph builds over the content
 * items' source.
 */
class NavigationProvider(val navigationFactory: Any) : StartupFeature
