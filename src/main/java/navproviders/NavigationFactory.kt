package navproviders

import app.data2.EventSource

/**
 * The map navigation over the content items' source, as the DI graph builds it. Its routes are
 * app.core3.AppHelper's (kind 10), which is not in the build yet.
 */
class NavigationFactory(val itemsProvider: EventSource)
