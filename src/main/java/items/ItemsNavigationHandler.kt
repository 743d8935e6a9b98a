/*
 * Maps content items and navigation requests to this feature's destinations. toFavoriteRequest
 * picks a request for an item by its lower-cased type and, for menus, by its style.
 * handleNavigation turns requests into routes, loading items through the event source when a
 * request carries only an id. Types without a request of their own arrive as
 * UnknownTypeNavigationRequest and are placed by ownType. There, a "url" item opens outside the
 * app only when an extra property named by a non-web-view open type reads "true". Every screen's
 * arguments are built by screen, and the injected providers are cast at each use.
 */
package items

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import app.data2.EventSource
import app.navigation.destinations.BrowserDestination
import app.navigation.destinations.CustomTabsDestination
import app.navigation.destinations.Destination
import app.navigation.destinations.MailToDestination
import app.navigation.destinations.NavRoute
import app.navigation.destinations.SubRootDestination
import app.navigation.destinations.UnknownNavigationAction
import app.navigation.request.ButtonNavigationRequest
import app.navigation.request.EmptyCommand
import app.navigation.request.EventNavigationRequest
import app.navigation.request.ItemNavigationRequest
import app.navigation.request.ReloadCommand
import app.navigation.request.SettingsNavigationRequest
import app.navigation.request.SubRootNavigationRequest
import app.navigation.request.TileMenuNavigationRequest
import app.navigation.request.ToggleMenuNavigationRequest
import app.navigation.request.TokenDetailNavigationRequest
import app.navigation.request.SdkVersionsNavigationRequest
import app.navigation.request.TopicSubscriptionNavigationRequest
import app.navigation.request.UnknownTypeNavigationRequest
import app.navigation.request.UriNavigationRequest
import app.push.LocalCacheStore
import app.settings2.SectionKeys
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.ExternalUrlOpenType
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.core.features.navigation.types.TopicScreenType
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.feature.navigation.AegNavHostFragment
import features.FeatureLocator
import handler.NavigationHandler
import inbox.toNotification
import inboxdetail.InboxDetailNavigationRequest
import inboxdetail.InboxMessageDetail
import intentevents.InboxMessageEvent
import intentevents.ItemUrlEvent
import intentevents.OpenInboxEvent
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import ui.colors.ColorPalette

/**
 * The content items' own screens: menus, pages, the web page, schedules, inbox, settings, topics and
 * the wristband registration. An item opens by its type, and a menu by its "style" attribute (tile,
 * toggle, mixed or lineup); the types are listed in the README. Other features open the other types.
 */
class ItemsNavigationHandler(
    private val items: EventSource,
    private val features: Provider<*>,
    private val messages: Provider<*>,
    private val palette: Provider<*>,
) : NavigationHandler {

    /**
     * Builds this feature's graph from the nav_content resource, using the host's own inflater.
     */
    override fun resolveNavGraph(navHostFragment: AegNavHostFragment): NavGraph =
        navHostFragment.navController.navInflater.inflate(R.xml.nav_content)

    /**
     * Returns null for any type this feature does not open. A "toggle" menu keeps the navigation
     * params. "mixed" and "lineup" menus go through UnknownTypeNavigationRequest, so ownType sends
     * them to their own fragments. Any other or missing style gives a tile menu. For example, a
     * type "Page" lower-cases to "page", is found in OWN_TYPES and becomes an
     * UnknownTypeNavigationRequest.
     */
    override fun toFavoriteRequest(context: NavigationParams, action: NavigationType, item: Item, extras: NavOptions?): Any? =
        when (item.itemType.lowercase()) {
            "menu" -> when (style(item)) {
                "toggle" -> ToggleMenuNavigationRequest(item, action, context, extras)
                "mixed", "lineup" -> UnknownTypeNavigationRequest(item, action, extras)
                else -> TileMenuNavigationRequest(item, action, extras)
            }
            "settings" -> SettingsNavigationRequest(item, action, extras)
            "topics" -> TopicSubscriptionNavigationRequest(item, action, TopicScreenType.BASE, extras)
            in OWN_TYPES -> UnknownTypeNavigationRequest(item, action, extras)
            // A sub-root item restarts the app into it: its children become the tabs, and as the
            // root it shows as a tile menu.
            SectionKeys.subRootKey -> if (action == NavigationType.Root) TileMenuNavigationRequest(item, action, extras) else SubRootNavigationRequest(item)
            else -> null
        }

    /**
     * Returns null for any request type not listed here. It also returns null when a requested
     * item, a stored message or a numeric last path segment cannot be found, so that request
     * yields no route.
     */
    override suspend fun handleNavigation(action: NavigationRequest): NavRoute? = when (action) {
        is TileMenuNavigationRequest -> screen(R.id.tileMenuFragment, action.item, action.navigationType, null, action.navOptions)
        is ToggleMenuNavigationRequest -> screen(R.id.toggleMenuFragment, action.item, action.navigationType, action.navParams, action.navOptions)
        is SettingsNavigationRequest -> screen(R.id.settingsFragment, action.item, action.navigationType, null, action.navOptions)
        is TokenDetailNavigationRequest -> screen(R.id.tokenDetailFragment, action.item, action.navigationType, null, action.navOptions)
        is SdkVersionsNavigationRequest -> Destination(R.id.sdkVersionsFragment, Bundle(), action.navOptions)
        is TopicSubscriptionNavigationRequest -> screen(R.id.topicSubscriptionFragment, action.item, action.navigationType, null, action.navOptions) {
            // Adds the request's topic screen type to the common arguments; screen runs this block
            // after putting them.
            putSerializable("screenType", action.topicScreenType)
        }
        is UnknownTypeNavigationRequest -> ownType(action.item, action.navigationType, action.navOptions)
        is ItemNavigationRequest -> items.loadItem(action.itemId)?.let { item ->
            screen(R.id.pageFragment, item, action.navigationType, null, null) {
                // The page for a loaded item also gets the favourite button's type and whether
                // that button is enabled.
                putSerializable("htmlButtonType", action.favoriteButtonType)
                putBoolean("enabled", action.favoriteHtml)
                // A missing content id is stored as -1, since a Bundle long cannot hold null.
                putLong("referenceId", action.contentId ?: -1L)
            }
        }
        // A schedule's event opens its item's screen (its page with its events).
        is EventNavigationRequest -> items.loadItem(action.index)?.let { (features.get() as FeatureLocator).routeOf(it, action.navigationType ?: NavigationType.Modal) }
        // A menu button opens what its item opens, over the current screen.
        is ButtonNavigationRequest -> items.loadItem(action.buttonId)?.let { (features.get() as FeatureLocator).routeOf(it, NavigationType.Modal) }
        is ReloadCommand -> Destination(R.id.inboxFragment, Bundle(), action.navOptions)
        is InboxDetailNavigationRequest -> Destination(R.id.inboxDetailFragment, action.toArgs().toBundle())
        is UriNavigationRequest -> when {
            // Checked first, so a mailto link goes to the mail destination whatever its open type;
            // a null scheme gives false here and falls through to the checks below.
            action.uri.scheme.equals("mailto", ignoreCase = true) -> MailToDestination(action.uri)
            // Only BROWSER leaves for the browser; any other open type ends in a Custom Tab with
            // the request's nav options.
            action.openType == ExternalUrlOpenType.BROWSER -> BrowserDestination(action.uri)
            else -> CustomTabsDestination(action.uri, action.navOptions)
        }
        is OpenInboxEvent -> Destination(R.id.inboxFragment, Bundle(), action.navOptions)
        // A notification's tap opens its stored message over the inbox.
        is InboxMessageEvent -> (messages.get() as LocalCacheStore).messages.first().firstOrNull { it.id == action.messageId }?.let { message ->
            val detail = InboxMessageDetail.from(message.toNotification(palette.get() as ColorPalette), palette.get() as ColorPalette)
            // Opens the message detail with the event's nav options. Only the store's first
            // emission is read. When no stored message has the event's id, firstOrNull gives null
            // and no route results.
            Destination(R.id.inboxDetailFragment, InboxDetailNavigationRequest(detail).toArgs().toBundle(), action.navOptions)
        }
        // An internal item URL names the item by its last path segment.
        is ItemUrlEvent -> action.uri.lastPathSegment?.toIntOrNull()?.let { items.loadItem(it) }
            ?.let { (features.get() as FeatureLocator).routeOf(it, action.navigationType, extras = action.navOptions) }
        is SubRootNavigationRequest -> SubRootDestination(action.item)
        is EmptyCommand -> UnknownNavigationAction
        else -> null
    }

    /** The screen of an item type that has no request of its own. */
    private suspend fun ownType(item: Item, type: NavigationType, navOptions: NavOptions?): NavRoute? =
        when (item.itemType.lowercase()) {
            "page" -> screen(R.id.pageFragment, item, type, null, navOptions)
            "menu" -> when (style(item)) {
                "mixed" -> screen(R.id.mixedMenuFragment, item, type, null, navOptions)
                "lineup" -> screen(R.id.lineupListFragment, item, type, null, navOptions)
                else -> null
            }
            "event" -> screen(R.id.eventFragment, item, type, null, navOptions) {
                // An event item's screen lists its events and does not fall back to matching
                // events by name.
                putBoolean("showEvents", true)
                putBoolean("linkEventsByNamesFallback", false)
            }
            // A "url" item's web page opens in the app, or outside it when the item asks for a
            // Custom Tab or the browser.
            "url" -> ExternalUrlOpenType.entries.firstOrNull { item.extraProperties[it.customKey]?.toString().toBoolean() }
                    ?.takeIf { it != ExternalUrlOpenType.WEB_VIEW }
                    ?.let { handleNavigation(UriNavigationRequest(Uri.parse(item.content), type, it, navOptions)) }
                ?: screen(R.id.internalUrlFragment, item, type, null, navOptions)
            "schedule" -> screen(R.id.scheduleFragment, item, type, null, navOptions)
            "myschedule" -> screen(R.id.myScheduleFragment, item, type, null, navOptions)
            "inbox" -> screen(R.id.inboxFragment, item, type, null, navOptions)
            "registration" -> screen(R.id.pulseRegistrationFragment, item, type, null, navOptions)
            "details" -> screen(R.id.itemsFragment, item, type, null, navOptions)
            "search" -> screen(R.id.itemDetailFragment, item, type, null, navOptions)
            else -> null
        }

    /** A destination of this feature's graph with the screen's arguments: the item, how it opens and its link's parameters. */
    private fun screen(resId: Int, item: Item, type: NavigationType, params: NavigationParams?, navOptions: NavOptions?, more: Bundle.() -> Unit = {}) =
        Destination(resId, Bundle().apply {
            // These keys are the ones MixedMenuArgs.fromBundle reads. For example, a mixed menu
            // item opened as Modal with no params gives a bundle holding only item and
            // navigationType. fromBundle then returns navigationParams as null.
            putParcelable("item", item)
            putSerializable("navigationType", type)
            // Left out when null, so an absent key is what marks "no params" to the reader.
            if (params != null) putParcelable("navigationParams", params)
            // Runs after the common keys, so a caller's block adds extras and could also replace
            // any of them.
            more()
        }, navOptions)

    /**
     * Lower-cased so "Mixed" and "mixed" match alike. It is null when the item has no style, which
     * gives a tile menu in toFavoriteRequest but no route in ownType.
     */
    private fun style(item: Item): String? = item.extraProperties["style"]?.toString()?.lowercase()

    /**
     * Compared with the lower-cased item type. Each of these types has a branch in ownType, and
     * "menu" is matched before this set is checked.
     */
    private companion object {
        /** The item types this feature opens through [UnknownTypeNavigationRequest]. */
        val OWN_TYPES = setOf("page", "event", "url", "schedule", "myschedule", "inbox", "registration", "details", "search")
    }
}
