package items

import app.ads.AdsMapsGate
import app.routing.RouteProvider
import handler.NavigationHandler
import javax.inject.Provider
import wrappers.QueryWrapper

/**
 * The content items' start-up feature: the wrapped items source, the domain's tutorial check
 * (app.ads.AdsMapsGate, which the DI graph builds over the domain settings and tutorial prefs), and
 * the items' navigation, which asks the app's features ([features], the feature locator's
 * provider) where a menu button leads, and opens a notification's stored message (the push message
 * store and the colour palette, as providers).
 */
class ItemsStartupFeature(
    val itemsWrapper: QueryWrapper,
    val tutorialCheck: AdsMapsGate,
    features: Provider<*>,
    messages: Provider<*>,
    palette: Provider<*>,
) : RouteProvider {
    override val handler: NavigationHandler = ItemsNavigationHandler(itemsWrapper.itemsProvider, features, messages, palette)
}
