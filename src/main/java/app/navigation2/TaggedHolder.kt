/*
 * Turns app navigation requests into concrete destinations and pulls pending deep-link events out
 * of a start intent, with the meaning of delegate chosen by kind. handleNavigation handles the
 * ticket landing, code and email verification and fan account intro requests itself and passes
 * every other request to resolveInternal. resolveInternal reads delegate as a remote flag and only
 * resolves the AXS activity, sign-up, item and sign-in requests while that flag is on.
 * toFavoriteRequest goes the other way, building one of those requests from a routed item's route
 * attribute. collectEvents reads and strips inbox, item URL and link extras from an intent, then
 * appends the events of the source held in delegate.
 */
package app.navigation2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.IntentCompat
import io.branch.referral.util.LinkProperties
import androidx.navigation.ActivityNavigatorExtras as j1_2
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import app.navigation.destinations.Destination as NavigationDestination
import app.navigation3.AxsCodeVerificationNavigationRequest as ItemEmailEvent
import app.navigation3.AxsEmailVerificationNavigationRequest as ItemTypeEvent
import app.navigation3.AxsGarvaRaIntroNavigationRequest as FanAccountIntroEvent
import app.navigation3.AxsMyTicketsNavigationRequest as AxsEvent
import app.navigation3.AxsSignInNavigationRequest as AxsSignInEvent
import app.navigation3.AxsSignUpNavigationRequest as AxsLaunchEvent
import app.navigation3.AxsTicketLandingNavigationRequest as MyTicketLandingEvent
import app.verification.AxsTicketLandingFragmentArgs as ItemNavigationArgs
import app.verification.CodeVerificationFragmentArgs as ItemEmailArgs
import app.verification.EmailVerificationArgs as ItemTypeArgs
import com.synotec.core.features.navigation.NavigationRequest as InternalNavigationEvent
import com.synotec.core.features.navigation.NavigationRequest as NavigationEvent
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.navigation.AegNavHostFragment
import config.RemoteFlag
import constants.AttributeKeys
import constants.ItemTypes
import events.ItemEvent
import handler.NavigationHandler
import intentevents.InboxMessageEvent
import intentevents.IntentEvent
import intentevents.ItemUrlEvent
import intentevents.OpenInboxEvent
import intents.IntentEventSource
import items.ItemAttributes
import java.io.Serializable
import java.util.Locale
import parsing.InboxDetailsParser

// The meaning of delegate depends on kind: the AXS feature's navigation (kind 18) holds the AXS
// manager's remote flag; the start intent's events (kind 26) hold the ticket events' source.
// Its other kinds stand aside in TaggedHolderLeftOutKinds.kt.
@Suppress("UNCHECKED_CAST")
open class TaggedHolder(@JvmField val kind: Int, @JvmField var delegate: Any?) : NavigationHandler {

    /**
     * Each request type gets its own destination id and argument bundle. Only the ticket landing
     * and fan account intro destinations carry the request's navOptions, and any unmatched request
     * returns whatever resolveInternal gives, which can be null.
     */
    override suspend fun handleNavigation(event: NavigationEvent): NavigationDestination? {
        var destination: NavigationDestination? = null
        if (event is InternalNavigationEvent) {
            if (event is MyTicketLandingEvent) {
                val item = event.item
                val navigationType = event.navigationType
                // The generated args class builds the bundle here, while the two verification
                // branches below fill their bundles key by key under the same "item" and
                // "navigationType" keys.
                val bundle = ItemNavigationArgs(item, navigationType).toBundle()
                val navOptions = event.navOptions
                destination = NavigationDestination(2131427536, bundle, navOptions, null)
            } else if (event is ItemEmailEvent) {
                val item = event.item
                val navigationType = event.navigationType
                val email = event.email
                ItemEmailArgs(item, navigationType, email)
                val bundle = Bundle()
                // The class check runs at runtime. A Parcelable type goes in with putParcelable, a
                // Serializable one with putSerializable, and a type that is neither throws
                // UnsupportedOperationException before any destination is made.
                if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
                    bundle.putParcelable("item", item)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Item::class.java)) {
                        throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.putSerializable("item", item as Serializable)
                }
                // NavigationType follows the same Parcelable, then Serializable, then throw order
                // as the item.
                if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java)) {
                    bundle.putParcelable("navigationType", navigationType as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                        throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.putSerializable("navigationType", navigationType)
                }
                bundle.putString("email", email)
                destination = NavigationDestination(2131427524, bundle, null, null)
            } else if (event is ItemTypeEvent) {
                val item = event.item
                val navigationType = event.navigationType
                ItemTypeArgs(item, navigationType)
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
                    bundle.putParcelable("item", item)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Item::class.java)) {
                        throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.putSerializable("item", item as Serializable)
                }
                if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java)) {
                    bundle.putParcelable("navigationType", navigationType as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                        throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.putSerializable("navigationType", navigationType)
                }
                // Like the code verification destination, this one is built without navOptions or
                // activity extras.
                destination = NavigationDestination(2131427528, bundle, null, null)
            } else {
                // The fan account intro request is tested last, so every request type not matched
                // above falls through to resolveInternal.
                if (event !is FanAccountIntroEvent) {
                    return resolveInternal(event)
                }
                val item = event.item
                val navigationType = event.navigationType
                val bundle = ItemNavigationArgs(item, navigationType).toBundle()
                val navOptions = event.navOptions
                destination = NavigationDestination(2131427530, bundle, navOptions, null)
            }
        }
        return destination
    }

    override fun resolveNavGraph(fragment: AegNavHostFragment): NavGraph {
        // The graph resource is fixed; kind and delegate play no part in it.
        return fragment.navController.navInflater.inflate(2131886081)
    }

    /**
     * Gives a request only for items whose type is the routed type. For example, a routed item
     * with route "AXS_My_Ticket_Landing" lowercases to "axs_my_ticket_landing" and yields a ticket
     * landing request carrying the item and internalNavigationType.
     */
    override fun toFavoriteRequest(params: NavigationParams, internalNavigationType: NavigationType, item: Item, navOptions: NavOptions?): Any? {
        val locale = Locale.ROOT
        // Locale.ROOT keeps the lowercasing independent of the device language, so the matches
        // against the lowercase literals below behave the same everywhere.
        val itemType = item.itemType.lowercase(locale)
        var event: Any? = null
        if (itemType == ItemTypes.ROUTED) {
            // A missing route attribute gives null, which matches no branch, so the result stays
            // null.
            val route = ItemAttributes.value(item, AttributeKeys.ROUTE, null)
            val loweredRoute = route?.lowercase(locale)
            when (loweredRoute) {
                "axs_sign_in" -> event = AxsSignInEvent(navOptions)
                "axs_fan_account_intro" -> event = FanAccountIntroEvent(item, internalNavigationType, navOptions)
                "axs" -> event = AxsEvent(navOptions)
                "axs_my_ticket_landing" -> event = MyTicketLandingEvent(item, internalNavigationType, navOptions)
                else -> {
                }
            }
        }
        // Non-routed items and unknown routes both return null.
        return event
    }

    suspend fun resolveInternal(internalNavigationEvent: InternalNavigationEvent): NavigationDestination? {
        // delegate must be a RemoteFlag, which is the kind 18 case; any other delegate fails this
        // cast with ClassCastException. The flag is read on every call, and while it is off every
        // request resolves to null.
        val enabledFromRemoteConfig = (this.delegate as RemoteFlag).isEnabled()
        var destination: NavigationDestination? = null
        if (enabledFromRemoteConfig) {
            if (internalNavigationEvent is AxsEvent) {
                val bundle = Bundle()
                // The activity destinations open in a new task.
                val flags = j1_2(flags = Intent.FLAG_ACTIVITY_NEW_TASK)
                destination = NavigationDestination(2131427523, bundle, null, flags)
            } else if (internalNavigationEvent is AxsLaunchEvent) {
                val bundle = Bundle()
                val flags = j1_2(flags = Intent.FLAG_ACTIVITY_NEW_TASK)
                destination = NavigationDestination(2131427525, bundle, null, flags)
            } else if (internalNavigationEvent is ItemEvent) {
                val item = internalNavigationEvent.item
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
                    bundle.putParcelable("item", item)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Item::class.java)) {
                        throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.putSerializable("item", item as Serializable)
                }
                val navOptions = internalNavigationEvent.navOptions
                destination = NavigationDestination(2131427529, bundle, navOptions, null)
            } else if (internalNavigationEvent is AxsSignInEvent) {
                val bundle = Bundle()
                val flags = j1_2(flags = Intent.FLAG_ACTIVITY_NEW_TASK)
                val navOptions = internalNavigationEvent.navOptions
                destination = NavigationDestination(2131427520, bundle, navOptions, flags)
            }
        }
        return destination
    }

    // Consumes the inbox and item URL extras of the intent and appends the events of the source.
    suspend fun collectEvents(intent: Intent?): List<IntentEvent?> {
        // A null intent returns an empty list without touching the delegate.
        val empty = emptyList<IntentEvent>()
        var list: List<IntentEvent> = empty
        if (intent == null) {
            return empty
        }
        val bundleExtra = intent.getBundleExtra("INBOX_DETAILS")
        // The extra is removed right after it is read, whether or not it was present, so handling
        // the same intent again does not replay the inbox events.
        intent.removeExtra("INBOX_DETAILS")
        if (bundleExtra != null) {
            val details = InboxDetailsParser.parse(bundleExtra)
            // The open-inbox event comes before the message event, and the message event is built
            // with its third argument null.
            list = listOf(OpenInboxEvent(), InboxMessageEvent(details.inboxId, details.messageId, null))
        }
        val stringExtra = intent.getStringExtra("INTERNAL_ITEM_URL_KEY")
        val uri: Uri? = if (stringExtra != null) Uri.parse(stringExtra) else null
        intent.removeExtra("INTERNAL_ITEM_URL_KEY")
        // When there is no item URL extra, plus adds a null element rather than nothing, so the
        // returned list can contain null and callers must skip it.
        val events = list + (if (uri != null) ItemUrlEvent(uri) else null)
        // shell: the link properties the deep-link activity forwards name an item by the link's
        // path ("$deeplink_path", its last segment the item's id), like an item URL.
        val link = IntentCompat.getParcelableExtra(intent, "BRANCH_LINK_PROPERTIES", LinkProperties::class.java)
        intent.removeExtra("BRANCH_LINK_PROPERTIES")
        // The dollar sign is escaped, so the key looked up is the literal "$deeplink_path". When
        // there are no link properties or no such key, this list is empty.
        val linkEvents = listOfNotNull(link?.controlParams?.get("\$deeplink_path")?.let { ItemUrlEvent(Uri.parse(it)) })
        // Final order: inbox events, then the item URL (or null), then link events, then the
        // source's events. delegate must be an IntentEventSource, which is the kind 26 case. The
        // source receives the intent after the three extras above have already been removed.
        return events + linkEvents + (this.delegate as IntentEventSource).events(intent)
    }
}
