/*
 * Bundles many small callbacks into one class that implements (Any?) -> Any?. Each call site
 * builds an instance with a kind number and two captured values, target and extra. invoke then
 * branches on kind and casts the argument and both captured values to the types that branch
 * expects. Instances hold no state beyond what they capture, so each behaves only as its kind and
 * captures allow. The branches fill Compose lazy lists, set up toolbars, report analytics, update
 * state holders and forward input to controllers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.fragment

import android.content.Context
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.viewModelScope
import app.cart.CartItemSource
import app.controllers.ScheduleController
import app.controllers.TextInputController
import app.effects.DisposeCallback
import app.eventinfo.EventInfo
import ui.venuedetails.VenueDetailsViewData
import app.axs.model.AxsBotEventVenue
import app.eventinfo.ui.EventEntryRow
import app.eventinfo.ui.EventInfoSection
import app.eventinfo.ui.EventInfoSingletons
import app.eventinfo.ui.EventInfoText
import app.eventinfo.ui.VenueRow
import app.keys.EntryKey
import app.location.SelectionCleared
import app.location.SelectionModeChanged
import app.menu.MenuItemCallback
import app.navigation.options.CacheOptions as NavigationTypeHolder
import app.schedule.EventDateTimeScheduleItem
import app.fragment.LoadItemSuspend
import app.ui.compose.ScheduleItem
import schedule.ScheduleViewModel
import app.search.TextEntered
import app.search.TextInputArgs
import app.schedule.share.ScheduleShareController
import app.state.StateHolder
import app.toggle.ToggleCallback
import app.flow.HeaderConfig
import app.flow.MenuItemImpl
import app.ui.lists.LazyListHelpers
import app.ui.rows.ItemActionRow
import app.venues.OpenVenueDetails
import app.venues.GVVenuesFragmentArgs as VenuesFragmentArgs
import app.venues.VenuesUiState
import app.venues.ui.VenueDetailsSection
import app.venues.ui.VenueDetailsSingletons
import app.ui.ViewUtils
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.databinding.FragmentInboxBinding
import com.synotec.source.core.ui.toolbar.AEGToolbar
import com.synotec.source.feature.inbox.InboxFragment
import com.synotec.source.feature.inbox.detail.InboxDetailFragment
import com.synotec.source.feature.menu.toggle.ToggleMenuFragment
import com.synotec.source.feature.schedule.ScheduleFragment
import com.belrelia.sdk.account.analytics.AccountAnalytics
import com.belrelia.sdk.account.ui.quickaccess.orders.orderRows
import androidx.compose.ui.semantics.contentDescription
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.events.events
import com.belrelia.sdk.events.navigation.EventArgs
import com.belrelia.sdk.covid.ui.CovidUIManager
import com.belrelia.sdk.events.analytics.SeriesAnalytics
import com.belrelia.sdk.location.ui.LocationType
import com.belrelia.sdk.regions.api.LocalesDeserializer
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import java.text.NumberFormat as CurrencyFormat
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.google.android.material.chip.Chip
import com.google.gson.JsonObject as k_2
import kotlinx.coroutines.android.HandlerContext
import java.text.DateFormat

/**
 * Single-argument callback shared by many call sites; [kind] selects the behaviour
 * and [target] and [extra] hold the captured values.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
) : (Any?) -> Any? {

    /**
     * Places text in extra. This lets the branches that read extra as a String (0, 10, 11, 13, 28
     * and the fallback) be built with the text first.
     */
    constructor(text: String, kind: Int, target: Any?) : this(kind, target, text)

    /**
     * Most branches return Unit. Branches 0, 10 and 13 return what observeItems returns, 19
     * returns a DisposeCallback, 24 returns a new state, and 28 and the fallback return their
     * call's result. A kind paired with the wrong captured types fails at the first cast with
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Branches 0, 10 and 13 make the same observeItems call with the captured string
                // and the incoming list; only the owner of itemSearch differs.
                return (target as TileMenuViewModel).itemSearch.observeItems(extra as String, arg as List<*>)
            }
            1 -> {
                val checked = arg as Boolean
                // A null id skips the callback, but the branch still returns Unit.
                val id = target as Int?
                if (id != null) {
                    (extra as ToggleCallback).onToggled(id, checked)
                }
                return Unit
            }
            2 -> {
                val visibility = arg as Map<*, *>
                // A missing or null entry counts as enabled. For example, with the map {5: false},
                // an item with id 5 disables both groups and an item with id 7 enables them.
                val enabled = visibility[(target as Item).id] as Boolean? ?: true
                val fragment = extra as ToggleMenuFragment
                val binding = fragment.menuBinding
                val tabLayout = fragment.menuBinding.tabLayout
                // The same enabled flag goes to both the menu container and the tab layout, so
                // they never disagree.
                for (group in listOf<ViewGroup>(binding.menuContainer, tabLayout)) {
                    ViewUtils.setEnabledState(group, enabled)
                }
                return Unit
            }
            3 -> {
                val scope = arg as LazyListScope
                val info = target as EventInfo
                // Rows are emitted in a fixed order: section 0, optional subtitle, section 1,
                // optional description, action row, section 2, one row per entry, section 3,
                // footer. A null subtitle or description drops only its own row; the section
                // indices stay the same.
                scope.item { EventInfoSection(info, 0) }
                val subtitle = info.subtitle
                if (subtitle != null) {
                    scope.item { EventInfoText(subtitle, 0) }
                }
                scope.item { EventInfoSection(info, 1) }
                val description = info.description
                if (description != null) {
                    scope.item { EventInfoText(description, 1) }
                }
                val onAction = extra as (Any?) -> Any?
                scope.item { ItemActionRow(1, info, onAction) }
                scope.item { EventInfoSection(info, 2) }
                scope.items(info.entries, key = EntryKey(13)) { entry -> EventEntryRow(entry, onAction) }
                scope.item { EventInfoSection(info, 3) }
                scope.item(content = EventInfoSingletons.footer)
                return Unit
            }
            4 -> {
                val query = arg as String
                val state = target as MutableState<Any?>
                // The state is written before the callback runs, so the callback receives the same
                // query, read back from the state.
                state.value = query
                (extra as (Any?) -> Any?).invoke(state.value)
                return Unit
            }
            5 -> {
                val text = arg as String
                // The entered text is paired with the item from the captured args in one
                // TextEntered message.
                val item = (extra as TextInputArgs).item
                (target as TextInputController).dispatch(TextEntered(item, text))
                return Unit
            }
            6 -> {
                val scope = arg as LazyListScope
                val details = target as VenueDetailsViewData
                // Order: sections 0 and 1, the top sections, the link row only when a link exists,
                // sections 2 and 3, the bottom sections, then the footer.
                scope.item { VenueDetailsSection(details, 0) }
                scope.item { VenueDetailsSection(details, 1) }
                LazyListHelpers.addSections(details.topSections, scope)
                val link = details.link
                if (link != null) {
                    // extra is cast only when a link exists, so without a link it is never read as
                    // a function.
                    val onLinkClick = extra as (Any?) -> Any?
                    scope.item { ItemActionRow(4, onLinkClick, link) }
                }
                scope.item { VenueDetailsSection(details, 2) }
                scope.item { VenueDetailsSection(details, 3) }
                LazyListHelpers.addSections(details.bottomSections, scope)
                scope.item(content = VenueDetailsSingletons.footer)
                return Unit
            }
            7 -> {
                // The clicked venue id and the item from the fragment args travel together in one
                // OpenVenueDetails message.
                val venueId = arg as String
                val item = (extra as VenuesFragmentArgs).item
                (target as ScheduleController).dispatch(OpenVenueDetails(item, venueId))
                return Unit
            }
            8 -> {
                val scope = arg as LazyListScope
                val venues = (target as VenuesUiState).venuesList
                val onClick = extra as (Any?) -> Any?
                scope.items(venues) { venue -> VenueRow(venue as AxsBotEventVenue, onClick) }
                return Unit
            }
            9 -> {
                val request = arg as LoadItemSuspend?
                val fragment = target as ScheduleFragment
                val viewModel = fragment.scheduleViewModel
                val scope = fragment.scheduleViewModel.viewModelScope
                // A null request throws NullPointerException here, before the view model is
                // called.
                val loadRequest = request!!
                // True only if the search field holds a non-whitespace character; for example "  "
                // gives false and " a" gives true.
                val hasQuery = !fragment.binding.searchInput.text.isBlank()
                val item = extra as Item
                viewModel.onRootItem(scope, item, loadRequest, hasQuery)
                return Unit
            }
            10 -> {
                return (target as ScheduleViewModel).itemSearch.observeItems(extra as String, arg as List<*>)
            }
            11 -> {
                (arg as CookieManager).setCookie(extra as String, target as String)
                return Unit
            }
            12 -> {
                val keyboard = target as SoftwareKeyboardController?
                keyboard?.hide()
                val onEvent = extra as State<(Any?) -> Any?>
                // The State is read again for each event, so both go to the callback current at
                // that moment. Selection mode is switched on before the selection is cleared.
                onEvent.value.invoke(SelectionModeChanged(true))
                onEvent.value.invoke(SelectionCleared)
                return Unit
            }
            13 -> {
                return (target as ScheduleShareController).itemSearch.observeItems(extra as String, arg as List<*>)
            }
            14 -> {
                (target as HandlerContext).handler.removeCallbacks(extra as Runnable)
                return Unit
            }
            15 -> {
                val chip = arg as Chip
                (target as EventDateTimeScheduleItem.Companion).bindChip(chip, extra as ScheduleItem)
                return Unit
            }
            16 -> {
                val config = arg as HeaderConfig
                val toolbar = (target as FragmentInboxBinding).animMinimalTopBar
                val fragment = extra as InboxFragment
                val managerViewModel = fragment.managerViewModel
                val args = fragment.args
                // Branches 16 and 18 build the same modal navigation type and title fallback. Only
                // 16 supplies a menu item; 18 passes null.
                val navigationType = NavigationTypeHolder(NavigationType.Modal)
                val clickHandler = fragment.menuClickHandler
                val menuItem = MenuItemImpl(MenuItemCallback(11, clickHandler), 1)
                val text = config.text
                val titledConfig = HeaderConfig.withText(
                    config,
                    if (text != null && text.length != 0) config.text else fragment.getString(R.string.inbox)
                )
                val navigator = fragment.navigator
                toolbar.setup(managerViewModel, fragment, args.itemObject, navigationType, menuItem, titledConfig, NavigationHandler(navigator, 9))
                return Unit
            }
            17 -> {
                val count = arg as Int
                // Only counts from 1 to maxQuantity inclusive reach the callback. For example,
                // with a maximum of 8, the counts 0 and 9 are dropped and 8 is forwarded.
                if (count > 0 && count <= (target as CartItemSource).maxQuantity) {
                    (extra as (Any?) -> Any?).invoke(count)
                }
                return Unit
            }
            18 -> {
                val config = arg as HeaderConfig
                // The detail layout has no top bar of its own: the caller hands the one shown above it.
                val toolbar = target as AEGToolbar
                val fragment = extra as InboxDetailFragment
                val managerViewModel = fragment.managerViewModel
                val args = fragment.args
                val navigationType = NavigationTypeHolder(NavigationType.Modal)
                val text = config.text
                val titledConfig = HeaderConfig.withText(
                    config,
                    if (text != null && text.length != 0) config.text else fragment.getString(R.string.inbox)
                )
                val navigator = fragment.navigator
                toolbar.setup(managerViewModel, fragment, args.itemObject, navigationType, null, titledConfig, NavigationHandler(navigator, 10))
                return Unit
            }
            19 -> {
                val state = extra as MutableState<*>
                val holder = target as StateHolder
                // Returns a new DisposeCallback built from the holder and state rather than Unit,
                // and does nothing else at call time.
                return DisposeCallback(11, holder, state)
            }
            20 -> {
                val count = arg as Int
                // The order history's first load is reported once; the flag is set before reporting.
                val hasTracked = extra as MutableState<Boolean>
                // Because the flag stays true afterwards, only the count from the first call is
                // ever reported.
                if (!hasTracked.value) {
                    hasTracked.value = true
                    (target as AccountAnalytics).ordersScreenViewed(count)
                }
                return Unit
            }
            21 -> {
                val scope = arg as LazyListScope
                // Adds the order rows to the list; each row passes its order to the captured
                // callback.
                scope.orderRows(target as List<AXSPurchasedOrder>, extra as (AXSPurchasedOrder) -> Unit)
                return Unit
            }
            22 -> {
                val receiver = arg as SemanticsPropertyReceiver
                val detail = target as AXSPurchasedOrder.Detail
                val format = extra as CurrencyFormat
                // The ticket row's four cells are read out as one line.
                receiver.contentDescription = listOf(
                    "Description:" to detail.description,
                    "Quantity:" to detail.qty,
                    "Price of each:" to format.format(detail.price).orEmpty(),
                    "Subtotal:" to format.format(detail.subTotal).orEmpty()
                ).joinToString(" ") { "${it.first} ${it.second}" }
                return Unit
            }
            23 -> {
                val receiver = arg as SemanticsPropertyReceiver
                // The date is rendered with the captured DateFormat and prefixed with "Date: ".
                receiver.contentDescription = "Date: ${(target as AXSPurchasedOrder.Detail).date.format(extra as DateFormat)}"
                return Unit
            }
            24 -> {
                val token = extra as AXSAccessToken
                val state = arg as OtpBaseContract.State<OtpBaseContract.ActiveSessionData>
                // Returns a copy of the incoming state whose activeSession holds the captured OTP
                // type and access token.
                return state.copy(activeSession = OtpBaseContract.ActiveSessionData(type = target as AXSOtpType, token = token))
            }
            25 -> {
                val enabled = arg as Boolean
                val onChange = extra as (Any?, Any?) -> Any?
                onChange.invoke(target as AXSUserProfile.CommunicationInfo, enabled)
                return Unit
            }
            26 -> {
                val context = extra as Context
                val callback = arg as (Boolean) -> Unit
                (target as CovidUIManager).showCovidAlert(context, callback)
                return Unit
            }
            27 -> {
                val event = arg as AXSEvent
                (target as SeriesAnalytics).eventClicked(event)
                (extra as AxsNavHostController).navigate(AXSSdk.events.navigation.eventDetails, EventArgs(event))
                return Unit
            }
            28 -> {
                val location = arg as AXSLocation
                // extra must match a LocationType constant name exactly, or valueOf throws
                // IllegalArgumentException.
                return (target as (Any?, Any?) -> Any?).invoke(location, LocationType.valueOf(extra as String))
            }
            else -> {
                val deserializer = arg as LocalesDeserializer
                // Every kind not matched above lands here, including any number above 28. Inside
                // the deserializer's scope, the string extension is called on the Gson JsonObject
                // with extra as its argument.
                return with(deserializer) { (target as k_2).string(extra as String) }
            }
        }
    }
}
