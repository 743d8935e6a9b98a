/*
 * Draws the your events screen in Compose and provides its helpers. UI collects each flow of
 * State, shows today's and upcoming orders, transferred orders and past orders as pager pages, and
 * sends user actions out as Events through setEvent or as lambdas that pick a YourEventsDirections
 * target. Tab taps and pager settles share a one-slot array, so each page change is reported to
 * onTabClick once: as a tap or as a scroll. The banner, the menu items and the dialogs are built
 * from the model's values by separate functions, and all of them send their actions back as the
 * same Events.
 */
@file:JvmName("YourEventsScreenKt")

package com.belrelia.sdk.tickets.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.regions.managers.RegionsManager
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.tickets.ui.mobileid.AxsMobileId
import com.belrelia.sdk.tickets.ui.YourEventsContract.Banner
import com.belrelia.sdk.tickets.ui.YourEventsContract.Event
import com.belrelia.sdk.tickets.ui.YourEventsContract.OrderCategory
import com.belrelia.sdk.tickets.ui.YourEventsContract.OrderStatus
import com.belrelia.sdk.tickets.ui.YourEventsContract.State
import com.belrelia.sdk.ui.navigation.Nav
import com.belrelia.sdk.ui.navigation.Navigator
import com.belrelia.sdk.ui.providers.BottomSheetProvider
import com.belrelia.sdk.ui.widgets.custom.AxsBanner
import com.belrelia.sdk.ui.widgets.custom.AxsBannerData
import com.belrelia.sdk.ui.widgets.custom.AxsBannerState
import com.belrelia.sdk.ui.widgets.custom.BannerColorType
import java.text.DateFormat
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/** Test tags of the your events screen. */
object YourEventsTags {
    /**
     * Tests find nodes by these strings, so each value must match what the composables set.
     */
    const val ROOT = "YourEventsRoot"
    const val MENU_BUTTON = "YourEventsMenuButton"
    const val BANNER = "YourEventsBanner"
    const val TABS = "YourEventsTabs"
    /**
     * This tag is set on every order row, so tests find one node per order.
     */
    const val ORDER_ROW = "YourEventsOrderRow"
    /**
     * This tag is set on the placeholder of any tab whose list is empty.
     */
    const val EMPTY = "YourEventsEmpty"
    const val REFRESH = "YourEventsRefresh"
    const val MOBILE_ID = "YourEventsMobileId"
    const val FIND_MORE_EVENTS = "YourEventsFindMoreEvents"
}

/** The dialogs of the your events screen; at most one is open. */
sealed class Modal {
    object SignOut : Modal()
    object DeleteAccount : Modal()
    /**
     * Holds the account that must accept the health terms; Accept sends that same user back in
     * SaveCovidAgreement.
     */
    data class CovidAlert(val user: AXSFlashUser) : Modal()
}

/** Runs a navigation action of the directions, when there is one. */
internal operator fun Navigator.invoke(nav: Nav) {
    // A null Nav does nothing here; transferDetails returns one for a transfer that has neither an
    // action id nor an email.
    if (nav != null) navigate(nav)
}

/**
 * The SDK's menu: the legal pages of the user's locale (help, privacy, terms, purchase
 * agreement, imprint) as web pages, then sign-out and account deletion. Pages the locale lacks
 * are left out; help falls back to the region's help page.
 */
fun createSdkMenu(
    context: Context,
    legals: RegionsManager.SupportedLocales?,
    regionData: AXSRegionData,
    onUrl: (url: String, title: String) -> Unit,
    onSignOut: () -> Unit,
    onDeleteAccount: () -> Unit,
): List<SdkMenuItem> {
    // When legals is null, every page except Help has a null url, and Help falls back to the
    // region's help url.
    val locale = legals?.currentLocaleData
    // The order of these pairs is the order of the menu entries.
    val pages = listOf(
        "Help" to (locale?.helpUrl ?: regionData.distilHelpUrl),
        "Privacy policy" to locale?.privacyPolicyUrl,
        "Terms of use" to locale?.termsConditionsUrl,
        "Purchase agreement" to locale?.purchaseAgreementUrl,
        "Imprint" to locale?.imprintUrl,
    )
    // A page whose url is null or blank gets no entry. Each kept entry passes its own url and
    // title to onUrl. For example, if the locale has only a privacy url and the region has a help
    // url, the menu lists Help and then Privacy policy.
    val links = pages.mapNotNull { (title, url) ->
        url?.takeIf { it.isNotBlank() }?.let { SdkMenuItem(title) { onUrl(it, title) } }
    }
    // The app's label from the package manager, used in the sign-out title.
    val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
    // Sign-out and delete-account are always added, after the links, whatever legals holds.
    return links + listOf(
        SdkMenuItem("Sign out of $appName", onSignOut),
        SdkMenuItem("Delete account", onDeleteAccount),
    )
}

/**
 * Puts the banner up on [bannerState] (null takes it down). A finished claim's banner goes away
 * by itself and is then dropped from the queue; the others stay until dismissed.
 */
internal suspend fun Banner?.showBanner(
    context: Context,
    bannerState: AxsBannerState,
    model: YourEventsViewModel,
    bottomSheet: BottomSheetProvider,
    state: State,
) {
    when (this) {
        // A null banner takes down whatever is shown.
        null -> bannerState.dismiss()
        is Banner.TransferClaimFinished -> {
            // Only a count of exactly 1 is singular, so 0 reads "0 tickets".
            val tickets = if (ticketsCount == 1) "1 ticket" else "$ticketsCount tickets"
            bannerState.show(AxsBannerData.AutoDismissable(BannerColorType.Success, "You received $tickets for ${claim.event.title}."))
            // The finished claim is removed from the model's banner queue right after it is shown.
            // The persistent banners wait for a DismissBanner, which a tap on the banner sends.
            model.setEvent(Event.DismissBanner)
        }
        is Banner.TransferClaimPending -> bannerState.show(
            AxsBannerData.Persistent(BannerColorType.Info, "Tickets for ${claim.event.title} are waiting to be claimed.")
        )
        // This is an object, so it is matched by equality rather than with is.
        Banner.OrderHistoryFailed -> bannerState.show(
            AxsBannerData.Persistent(BannerColorType.Error, "Your orders could not be loaded. Refresh to try again.")
        )
    }
}

/**
 * The screen: a header with the menu and refresh, the banner, the three tabs (upcoming,
 * transferred, past) over a pager of order lists, and the mobile-id and find-more-events entries.
 */
@Composable
fun UI(
    state: State,
    isAppEmbedded: Boolean,
    setEvent: (Event) -> Unit,
    tabs: List<String>,
    bannerState: AxsBannerState,
    menu: @Composable () -> Unit,
    onNavigation: ((YourEventsDirections) -> Nav) -> Unit,
    pagerState: PagerState,
    onFindMoreEvents: (() -> Unit)?,
    onTabClick: (index: Int, title: String, isScrolledSelectedTab: Boolean) -> Unit,
) {
    // A null loading state means no load is running: Refresh is enabled and no progress bar is
    // drawn.
    val loadingState by state.loadingState.collectAsState()
    // These initial values apply until each flow emits: refresh allowed, no update date, empty
    // lists and no barcodes.
    val isRefreshAvailable by state.isRefreshAvailable.collectAsState(true)
    val updateDate by state.orderHistoryUpdateDate.collectAsState(null)
    val today by state.todayOrders.collectAsState(emptyList())
    val upcoming by state.upcomingOrders.collectAsState(emptyList())
    val transferred by state.transferredOrders.collectAsState(emptyList())
    val past by state.pastOrders.collectAsState(emptyList())
    val barcodes by state.barcodes.collectAsState(null)
    // Used to animate the pager when a tab is tapped.
    val scope = rememberCoroutineScope()
    // A remembered plain array, not Compose state, so writing to it does not recompose. It holds
    // the index of the last tapped tab, or -1 when there is none.
    val clicked = remember { intArrayOf(-1) }

    // A page reached by swiping counts as a scroll; one reached by a tab tap was reported on tap.
    LaunchedEffect(pagerState) {
        // drop(1) skips the page the pager starts on. Example: tapping tab 2 reports (2, title,
        // false) at once; when the pager settles on 2 it matches clicked and is not reported
        // again. Swiping from 0 to 1 finds clicked at -1 and reports (1, title, true).
        snapshotFlow { pagerState.settledPage }.drop(1).collect { page ->
            if (clicked[0] != page) tabs.getOrNull(page)?.let { onTabClick(page, it, true) }
            // Reset after every settle, so a later swipe onto the same page is still reported.
            clicked[0] = -1
        }
    }

    Column(Modifier.fillMaxSize().testTag(YourEventsTags.ROOT)) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                // A blank user name falls back to the "Your events" title.
                Text(state.userName.ifBlank { "Your events" }, style = MaterialTheme.typography.titleLarge)
                // The update line is shown only when both updateDate and its date are present. It
                // uses a medium date and a short time in the default locale.
                updateDate?.date?.let {
                    Text("Updated " + DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(it), style = MaterialTheme.typography.labelSmall)
                }
            }
            // Refresh(true, true) both forces the reload and reloads everything. The button is
            // disabled while a load is running or while the model says refresh is not available.
            TextButton(
                onClick = { setEvent(Event.Refresh(true, true)) },
                enabled = isRefreshAvailable && loadingState == null,
                modifier = Modifier.testTag(YourEventsTags.REFRESH),
            ) { Text("Refresh") }
            // The menu is drawn by the caller's composable.
            menu()
        }
        if (loadingState != null) LinearProgressIndicator(Modifier.fillMaxWidth())
        // A tap anywhere on the banner sends DismissBanner.
        AxsBanner(
            bannerState,
            Modifier.testTag(YourEventsTags.BANNER).clickable { setEvent(Event.DismissBanner) },
        )
        // Both null (not loaded) and empty hide the mobile-id entry.
        if (!barcodes.isNullOrEmpty()) {
            Text(
                "Show my mobile ID",
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.fillMaxWidth().testTag(YourEventsTags.MOBILE_ID)
                    .clickable { onNavigation { it.mobileId() } }.padding(16.dp),
            )
        }
        // The indicator follows currentPage, so it moves during a swipe, while a swipe is only
        // reported once the page settles.
        TabRow(selectedTabIndex = pagerState.currentPage, modifier = Modifier.testTag(YourEventsTags.TABS)) {
            // clicked is written before the animation starts, so the settle collector sees the
            // tap. The third argument is true when the tapped tab was already selected.
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        clicked[0] = index
                        onTabClick(index, title, pagerState.currentPage == index)
                        scope.launch { pagerState.animateScrollToPage(index) }
                    },
                    text = { Text(title) },
                )
            }
        }
        // Page 0 shows today and upcoming, page 1 transferred, and every other page index shows
        // past orders.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            when (page) {
                // distinctBy keeps the first row for each order id. An order that is in both lists
                // appears once, as its row from today's list.
                0 -> OrderList((today + upcoming).distinctBy { it.order.uniqueOrderId }, state.hideTicketsUnavailableText, onNavigation)
                1 -> OrderList(transferred, state.hideTicketsUnavailableText, onNavigation)
                else -> OrderList(past, state.hideTicketsUnavailableText, onNavigation)
            }
        }
        // Without a callback there is no find-more button. Its label depends on whether the screen
        // runs inside the app.
        if (onFindMoreEvents != null) {
            HorizontalDivider()
            TextButton(
                onClick = onFindMoreEvents,
                modifier = Modifier.fillMaxWidth().testTag(YourEventsTags.FIND_MORE_EVENTS),
            ) { Text(if (isAppEmbedded) "Find more events" else "Find events") }
        }
    }
}

@Composable
private fun OrderList(
    orders: List<OrderCategory>,
    hideTicketsUnavailableText: Boolean,
    onNavigation: ((YourEventsDirections) -> Nav) -> Unit,
) {
    // An empty list shows the placeholder and returns, so no LazyColumn is built.
    if (orders.isEmpty()) {
        Text("No events here yet.", Modifier.fillMaxWidth().padding(24.dp).testTag(YourEventsTags.EMPTY))
        return
    }
    LazyColumn(Modifier.fillMaxSize()) {
        // Each row is followed by a divider.
        items(orders) { item ->
            OrderRow(item, hideTicketsUnavailableText) {
                // The kind of row picks the target. A transferred row may produce a null Nav.
                onNavigation { directions ->
                    when (item) {
                        is OrderCategory.Available -> directions.upcomingOrderDetails(item.order)
                        is OrderCategory.Past -> directions.orderDetails(item.order)
                        is OrderCategory.Transferred -> directions.transferDetails(item.order, item.transfer)
                    }
                }
            }
            HorizontalDivider()
        }
    }
}

@Composable
private fun OrderRow(item: OrderCategory, hideTicketsUnavailableText: Boolean, onClick: () -> Unit) {
    val event = item.order.event
    Column(
        Modifier.fillMaxWidth().testTag(YourEventsTags.ORDER_ROW).clickable(onClick = onClick).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(event.title, style = MaterialTheme.typography.titleMedium)
        // formatDate returns an empty string when the start time has no date, so the line then
        // ends after the separator.
        Text(event.venue.title + " · " + formatDate(event.startDate), style = MaterialTheme.typography.bodySmall)
        // A positive count is shown as a ticket count. A count of zero or less shows "Tickets
        // unavailable" unless the flag hides the line.
        val tickets = when {
            item.ticketsCount > 0 -> if (item.ticketsCount == 1) "1 ticket" else "${item.ticketsCount} tickets"
            hideTicketsUnavailableText -> null
            else -> "Tickets unavailable"
        }
        tickets?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        // The status line is drawn only when statusText returns text.
        statusText(item)?.let { Text(it, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium) }
    }
}

/**
 * For an available order, a non-blank appleRegisterLabel takes the place of any order status. Past
 * rows never show a status.
 */
private fun statusText(item: OrderCategory): String? = when (item) {
    is OrderCategory.Available -> item.appleRegisterLabel?.takeIf { it.isNotBlank() } ?: when (val status = item.orderStatus) {
        is OrderStatus.ActiveRefund -> status.state.label
        // An event status shows its enum name in lowercase after "Event": BuyTickets reads "Event
        // buytickets".
        OrderStatus.UpgradeAvailable -> "Upgrade available"
        is OrderStatus.EventStatusChanged -> "Event " + status.status.name.lowercase()
        null -> null
    }
    is OrderCategory.Transferred -> if (item.isPending) "Transfer pending" else "Transferred"
    is OrderCategory.Past -> null
}

/**
 * A time without a date formats as an empty string.
 */
private fun formatDate(time: AXSTime): String =
    time.date?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) }.orEmpty()

/** The open dialog of the screen, if any: sign-out, account deletion, or the covid agreement. */
@Composable
fun Modal(
    state: Modal?,
    userProfile: AXSUserProfile?,
    legals: RegionsManager.SupportedLocales?,
    navigation: ((YourEventsDirections) -> Nav) -> Unit,
    setEvent: (Event) -> Unit,
    dismiss: () -> Unit,
) {
    // Sign-out closes the dialog before sending SignOut. The covid dialog's Accept sends its event
    // without calling dismiss.
    when (state) {
        Modal.SignOut -> AlertDialog(
            onDismissRequest = dismiss,
            title = { Text("Sign out") },
            text = { Text(userProfile?.email?.let { "Sign out of $it?" } ?: "Sign out?") },
            confirmButton = {
                TextButton(onClick = {
                    dismiss()
                    setEvent(Event.SignOut)
                }) { Text("Sign out") }
            },
            dismissButton = { TextButton(onClick = dismiss) { Text("Cancel") } },
        )
        Modal.DeleteAccount -> {
            // The help url comes from the current locale, then from the default locale. The
            // region's help page is not used here.
            val helpUrl = legals?.currentLocaleData?.helpUrl ?: legals?.defaultLocaleData?.helpUrl
            AlertDialog(
                onDismissRequest = dismiss,
                title = { Text("Delete account") },
                text = { Text("Your account is deleted on request through the help pages.") },
                confirmButton = {
                    if (helpUrl != null) {
                        // Closes the dialog, then opens the help page through the url direction.
                        TextButton(onClick = {
                            dismiss()
                            navigation { it.url(helpUrl, "Delete account") }
                        }) { Text("Open help") }
                    } else {
                        // With no help url, the only action is to close the dialog.
                        TextButton(onClick = dismiss) { Text("OK") }
                    }
                },
                dismissButton = { TextButton(onClick = dismiss) { Text("Cancel") } },
            )
        }
        is Modal.CovidAlert -> AlertDialog(
            onDismissRequest = dismiss,
            title = { Text("Health and safety") },
            text = { Text("${state.user.fullName} must accept the event's health and safety terms before the barcode is shown.") },
            confirmButton = {
                TextButton(onClick = { setEvent(Event.SaveCovidAgreement(state.user)) }) { Text("Accept") }
            },
            dismissButton = { TextButton(onClick = dismiss) { Text("Cancel") } },
        )
        // With no modal open, nothing is drawn.
        null -> Unit
    }
}

/** The menu entry of the region's own help page: opens it through [onOpenUrl] under [title]. */
internal fun openRegionLink(onOpenUrl: (Any?, Any?) -> Unit, regionData: AXSRegionData, title: String): Any? {
    // Nothing is opened when the region has no help url. The function returns Unit in both cases.
    regionData.distilHelpUrl?.let { onOpenUrl(it, title) }
    return Unit
}

/**
 * Shows the offline mobile-id barcodes of [state] in the bottom sheet. Paging to an account
 * that must accept the covid agreement first has [model] ask for it.
 */
internal fun showOfflineBarcodes(bottomSheet: BottomSheetProvider, state: State, model: YourEventsViewModel): Any? {
    // The sheet's content collects barcodes and branding on its own, so it updates while open.
    // Nothing is drawn until barcodes is non-null.
    bottomSheet.show {
        val barcodes by state.barcodes.collectAsState(null)
        val branding by state.branding.collectAsState(false)
        barcodes?.let {
            // Paging to a barcode sends ChangeActiveOfflineBarcode only when that account must
            // first accept the covid agreement.
            AxsMobileId(
                barcodes = it,
                showBranding = branding,
                name = state.userName,
                refreshBarcodes = { model.setEvent(Event.ReloadUserBarcode) },
                onBarcodeChanged = { barcode ->
                    if (barcode.covidAgreementRequired) model.setEvent(Event.ChangeActiveOfflineBarcode(barcode))
                },
            )
        }
    }
    return Unit
}

/** An order list's tap: hands [onClick] the order of [orders] at the index [state] holds. */
internal fun onOrdersTabClick(onClick: (Any?) -> Unit, orders: List<*>, state: androidx.compose.runtime.State<*>): Any? {
    (state.value as? Int)?.let { index -> orders.getOrNull(index)?.let(onClick) }
    // A state value that is not an Int, or an index outside orders, leads to no call. The function
    // returns Unit in every case.
    return Unit
}
