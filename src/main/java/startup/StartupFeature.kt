package startup

/**
 * A feature of the app's start-up set whose navigation handler is not in the build yet (the AXS
 * feature's is app.navigation2.TaggedHolder, the map feature's app.core3.AppHelper): it holds what
 * the graph gives it. The features with a handler are app.routing.RouteProviders.
 */
interface StartupFeature
