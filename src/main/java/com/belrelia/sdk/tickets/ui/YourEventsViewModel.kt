/*
 * Backs the your-events ticket screen by turning manager flows for today's, upcoming, past and
 * transferred orders, together with auth, connectivity, timer and banner flows, into one State
 * whose fields are themselves flows, all built once in createInitialState. The init block drains
 * queued messages into effects and banners, subscribes to the user and pending-claim flows, and
 * configures the refresh timer. UI events enter through handleEvent, which reloads orders through
 * the async loader, edits the banner list, signs out or emits effects. The private userBanners
 * list is the shared mutable state: init, the pending-claim listener and DismissBanner all rewrite
 * it through changeBanners, and the screen shows only its first entry.
 */
package com.belrelia.sdk.tickets.ui

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSSignOutMethod
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.auth.state.AuthState
import com.belrelia.sdk.auth.ui.base.authorized.AxsAuthorizedViewModel
import com.belrelia.sdk.events.managers.EventStatusManager
import com.belrelia.sdk.features.FeatureFlag
import com.belrelia.sdk.features.FeatureFlagManager
import com.belrelia.sdk.network.state.ConnectionProvider
import com.belrelia.sdk.network.state.ConnectionState
import com.belrelia.sdk.regions.managers.RegionsManager
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.tickets.AXSTickets
import com.belrelia.sdk.tickets.managers.BrandingManager
import com.belrelia.sdk.tickets.managers.DayOfEventManager
import com.belrelia.sdk.tickets.managers.MobileIdUserManager
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.PendingTransfersManager
import com.belrelia.sdk.tickets.managers.RefundManager
import com.belrelia.sdk.tickets.managers.TicketUpgradeManager
import com.belrelia.sdk.tickets.managers.TransferClaimMessage
import com.belrelia.sdk.tickets.ui.YourEventsContract.Banner
import com.belrelia.sdk.tickets.ui.YourEventsContract.Effect
import com.belrelia.sdk.tickets.ui.YourEventsContract.Event
import com.belrelia.sdk.tickets.ui.YourEventsContract.Message
import com.belrelia.sdk.tickets.ui.YourEventsContract.OrderCategory
import com.belrelia.sdk.tickets.ui.YourEventsContract.OrderStatus
import com.belrelia.sdk.tickets.ui.YourEventsContract.State
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessContract
import com.belrelia.sdk.time.TimeProvider
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.tools.Timer
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * profileManager is only passed to the base class, and timeProvider is read once to seed
 * currentTime; a null config makes hideTicketsUnavailableText fall back to false.
 */
internal class YourEventsViewModel(
    private val ordersManager: OrdersManager,
    private val dayOfEventManager: DayOfEventManager,
    private val ticketUpgradeManager: TicketUpgradeManager,
    private val regionsManager: RegionsManager,
    private val asyncLoader: AsyncLoader,
    private val featureFlagManager: FeatureFlagManager,
    private val mobileIdUserManager: MobileIdUserManager,
    private val brandingManager: BrandingManager,
    private val refundManager: RefundManager,
    private val messageQueue: MessageQueue,
    private val sdkConfig: AXSSdk.Config,
    private val connectionProvider: ConnectionProvider,
    profileManager: ProfileManager,
    private val authManager: AuthManager,
    private val transferClaimManager: PendingTransfersManager,
    timeProvider: TimeProvider,
    private val timer: Timer,
    private val config: AXSTickets.Config?,
) : AxsAuthorizedViewModel<State, Event, Effect>(
    profileManager = profileManager,
) {

    /**
     * Order matters here: State exposes only the head of this list, and DismissBanner removes
     * exactly that head.
     */
    private val userBanners = MutableStateFlow<List<Banner>>(emptyList())
    /**
     * Seeded once at construction; below it serves only as the second input of the
     * orderHistoryUpdateDate combine, whose value is discarded.
     */
    private val currentTime = MutableStateFlow(timeProvider.currentTime)

    init {
        messageQueue.listenAll { message ->
            when (message) {
                TransferSuccessContract.Message.ViewTransfers -> Unit
            }
        }
        // A ViewTransfers message left in the queue before this screen was built is taken out here
        // and turned into a single ShowTransfers effect.
        messageQueue.dequeue(TransferSuccessContract.Message.ViewTransfers.javaClass)?.let {
            setEffect { Effect.ShowTransfers }
        }
        // The finished banner is added before the pending-claims listener is registered, so that
        // listener can already see it and skip a pending banner for the same transferId.
        messageQueue.dequeue(TransferClaimMessage.TicketsClaimed::class.java)?.let { message ->
            changeBanners { banners ->
                banners + Banner.TransferClaimFinished(
                    claim = message.claim,
                    ticketsCount = transferClaimManager.getAvailableTicketsCount(claim = message.claim),
                )
            }
        }
        // The user flow holds null until an Authorized state arrives, so mobile-id data is set up
        // only once a profile exists, and again on each later profile emission.
        getCurrentState().user.listen { user ->
            if (user != null) {
                mobileIdUserManager.setData(user.linkedFlashUsers).init(viewModelScope)
            }
        }

        // Each claim becomes a pending banner unless a finished banner with its transferId exists;
        // distinctBy on the banner class then keeps only the first banner of each kind, e.g.
        // [Finished(id 1)] with claims [1, 2] gives [Finished(1), Pending(2)], while an already
        // present Pending(2) plus claims [3] stays [Pending(2)].
        transferClaimManager.pendingClaims.listen { claims ->
            changeBanners { banners ->
                val pendingClaimBanners = claims.map { claim ->
                    if (banners.any { it is Banner.TransferClaimFinished && it.claim.transferId == claim.transferId }) {
                        null
                    } else Banner.TransferClaimPending(claim = claim)
                }.filterNotNull()
                (banners + pendingClaimBanners).distinctBy { banner ->
                    banner::class
                }
            }
        }

        // With a 30 second period and no auto restart, a reload starts the timer and
        // isRefreshAvailable stays false until the timer stops running.
        timer.periodInterval = 30.seconds
        timer.autoRestart = false
    }

    /**
     * The block receives the current list and its result replaces it, so any collector of the
     * banner flow sees the new head.
     */
    private fun changeBanners(changeBlock: (List<Banner>) -> List<Banner>) {
        userBanners.value = changeBlock(userBanners.value)
    }

    private fun refreshUserBarcode() = asyncLoader.load(scope = viewModelScope, loading = {
        mobileIdUserManager.reloadBarcodes()
    })

    /**
     * The timer starts before loading so refresh is disabled even while the load runs. reloadAll
     * reloads the current region's locales and then orders without cache; otherwise only cached
     * orders are re-read. The state's forceReloading flow goes to the loader, the caller's flag
     * only to shouldForceReload, and errors are ignored.
     */
    private fun reload(forceReloading: Boolean, reloadAll: Boolean) {
        timer.start(viewModelScope)
        asyncLoader.load(
            scope = viewModelScope, loading = {
                if (reloadAll) {
                    getCurrentState().apply {
                        regionsManager.loadLocales(
                            region = regionData
                        )
                    }
                    ordersManager.reloadOrders(
                        useCache = false
                    )
                } else {
                    ordersManager.reloadCachedOrders()
                }
            },
            forceReloading = getCurrentState().forceReloading,
            shouldForceReload = { forceReloading },
            onError = { },
        )
    }

    override fun createInitialState(): State {
        // Eagerly shared so the value exists from construction, which the init listener relies on;
        // it stays null until the first Authorized state.
        val user = authState
            .filterIsInstance<AuthState.Authorized>()
            .map { getProfileManager().profile }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        // A null list becomes empty, and each emission remaps every order, querying the ticket,
        // refund and upgrade managers again.
        val todayOrders = dayOfEventManager.todayOrders
            .map { orders -> orders.orEmpty() }
            .map { orders -> orders.map { toAvailableOrder(it) } }
        val upcomingOrders = ordersManager.upcomingOrders
            .map { orders -> orders.orEmpty() }
            .map { orders -> orders.map { toAvailableOrder(it) } }
        val pastOrders = ordersManager.pastOrders
            .map { orders -> orders.orEmpty() }
            .map { orders -> orders.map { toPastOrder(it) } }
        val transferredOrders = ordersManager.transferredOrders
            .map { transfers -> transfers.orEmpty() }
            .map { transfers -> transfers.map { toTransferredOrder(it) } }
        // Starts false and is shared: State exposes it, and reload passes it back to the loader
        // through getCurrentState().
        val forceReloading = MutableStateFlow(false)
        val currentRegion = AXSRegionData.current
        // Emits nothing until an Authorized state has arrived, then reports whether authentication
        // was started from this screen.
        val justAuthorized = combine(
            authState.filterIsInstance<AuthState.Authorized>(),
            authenticationInitiatedFromCurrentScreen,
        ) { _, initiatedFromCurrentScreen -> initiatedFromCurrentScreen }
        val hasThirdPartyOrdersToday = dayOfEventManager.thirdPartyOrdersToday.map { it.isNotEmpty() }
        // The offline barcode pops up on its own only for today's third-party orders, after a forced reload or a fresh sign-in
        val autoShowOfflineBarcode = combine(
            forceReloading,
            justAuthorized,
            hasThirdPartyOrdersToday,
        ) { forced, authorized, hasOrders ->
            hasOrders && sdkConfig.showOfflineMobileId && (forced || authorized)
        }
        // True only when there is neither a loading state nor an order history while the
        // connection is Available; offline, a missing history yields false.
        val orderHistoryFailed = combine(
            combine(ordersManager.loadingState, ordersManager.orderHistory) { loadingState, orderHistory ->
                loadingState == null && orderHistory == null
            },
            connectionProvider.connectivity.map { it == ConnectionState.Available },
        ) { historyMissing, isConnected -> historyMissing && isConnected }
        // Suppressed whenever the offline barcode pops up by itself or there are third-party
        // orders today, so the two never compete.
        val orderHistoryFailedBanner = combine(
            orderHistoryFailed,
            autoShowOfflineBarcode,
            hasThirdPartyOrdersToday,
        ) { failed, autoShow, hasOrders ->
            if (failed && !autoShow && !hasOrders) Banner.OrderHistoryFailed else null
        }
        // The failure banner is appended after the user banners, so it becomes the shown head only
        // when userBanners is empty; DismissBanner cannot remove it.
        val banner = combine(userBanners, orderHistoryFailedBanner) { banners, failedBanner ->
            banners + listOfNotNull(failedBanner)
        }.map { it.firstOrNull() }
        // filterIsInstance drops the initial null, so branding is requested only for a real
        // profile's linked flash users.
        val branding = user
            .filterIsInstance<AXSUserProfile>()
            .map { it.linkedFlashUsers }
            .map { brandingManager.getBranding(it) }
        val orderHistoryUpdateDate = combine(
            ordersManager.orderHistory.map { it?.updateDate },
            currentTime,
        ) { updateDate, _ -> updateDate }
        val isRefreshAvailable = timer.isRunning().map { !it }
        // Arguments are positional and must follow State's constructor order.
        return State(
            regionsManager.getSupportedLocalesFlow(currentRegion),
            currentRegion,
            user,
            ordersManager.loadingState,
            forceReloading,
            orderHistoryUpdateDate,
            isRefreshAvailable,
            upcomingOrders,
            todayOrders,
            transferredOrders,
            pastOrders,
            banner,
            branding,
            mobileIdUserManager.barcodes,
            getProfileManager().getFullUserName() ?: "",
            config?.hideTicketsUnavailableText ?: false,
        )
    }

    /**
     * Apple registration events return early with only a label: literal backslash-n pairs in the
     * flag data become real newlines, and missing data gives an empty label. For other orders the
     * status follows a fixed order: active refund first, then true upgrade, then an extra event
     * status, else null.
     */
    private fun toAvailableOrder(order: AXSOrder): OrderCategory.Available {
        val availableTickets = ordersManager.getAvailableTicketsForOrder(order).size
        val orderStatus = if (ordersManager.isAppleRegistrationEvent(order)) {
            return OrderCategory.Available(
                order = order,
                ticketsCount = availableTickets,
                appleRegisterLabel = featureFlagManager
                    .getFeatureData(FeatureFlag.AppleRegistration::class)
                    ?.replace("\\n", "\n", ignoreCase = false).orEmpty()
            )
        } else {
            val refundState = refundManager.getRefundWithLabel(order = order)
            val isAvailableForView = refundManager.isAvailableForView(order = order)
            refundState?.let {
                OrderStatus.ActiveRefund(
                    state = refundState,
                    isActiveRefundResolveNeeded = isAvailableForView,
                )
            } ?: if (ticketUpgradeManager.isTrueUpgradeOrder(order = order)) {
                OrderStatus.UpgradeAvailable
            } else if (EventStatusManager.hasExtraStatus(order.event)) {
                OrderStatus.EventStatusChanged(order.event.ticketingStatus)
            } else {
                null
            }
        }
        return OrderCategory.Available(
            order = order,
            ticketsCount = availableTickets,
            orderStatus = orderStatus,
        )
    }

    private fun toPastOrder(order: AXSOrder): OrderCategory.Past {
        return OrderCategory.Past(
            order = order,
            ticketsCount = ordersManager.getAvailableTicketsForOrder(order).size,
        )
    }

    /**
     * Expects at least one ticket; only the first ticket's status decides whether the transfer
     * counts as pending, while ticketsCount uses all of them.
     */
    private fun toTransferredOrder(transferInfo: OrdersManager.TransferInfo): OrderCategory.Transferred {
        return OrderCategory.Transferred(
            transfer = transferInfo.transfer,
            isPending = transferInfo.tickets.first().status !in TICKET_DELIVERED_STATUSES,
            order = transferInfo.order,
            ticketsCount = transferInfo.tickets.size,
        )
    }

    /**
     * The base class handles its sign-out first, then the auth manager is told it was a manual
     * sign-out.
     */
    override fun signOut() {
        super.signOut()
        authManager.signOut(signOutMethod = AXSSignOutMethod.Manual)
    }

    /**
     * The base class sees every event before the screen-specific handling below.
     */
    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        when (event) {
            is Event.Refresh -> {
                reload(event.forceReloading, event.reloadAll)
            }

            Event.FindMoreEvents -> viewModelScope.launch {
                messageQueue.send(Message.FindMoreEvents)
            }

            Event.SignOut -> {
                signOut()
            }

            // An empty list is returned unchanged. A dismissed pending-claim banner is also
            // removed from the manager, since a claim still present in a later pendingClaims
            // emission would produce its banner again.
            Event.DismissBanner -> changeBanners { list ->
                if (list.isEmpty()) return@changeBanners list
                val firstMessage = list.first()
                if (firstMessage is Banner.TransferClaimPending) {
                    transferClaimManager.removePendingClaim(claim = firstMessage.claim)
                }
                list.drop(1)
            }

            Event.ReloadUserBarcode -> refreshUserBarcode()

            is Event.SaveCovidAgreement -> {
                // The barcode is dismissed only on success; a failed save emits no effect.
                val result = mobileIdUserManager.saveCovidAgreement(user = event.user)
                if (result.isSuccess) {
                    setEffect { Effect.DismissOfflineBarcode }
                }
            }

            is Event.ChangeActiveOfflineBarcode -> {
                // A flash user who still needs the covid agreement gets the alert for that user
                // instead of the barcode being dismissed.
                setEffect {
                    when {
                        event.flashUser.covidAgreementRequired -> Effect.ShowCovidAlert(user = event.flashUser.user)
                        else -> Effect.DismissOfflineBarcode
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Transferred orders whose first ticket has one of these statuses are shown as completed,
         * and any other status as pending.
         */
        private val TICKET_DELIVERED_STATUSES = listOf(
            AXSTicket.Status.FsReceived,
            AXSTicket.Status.Shared,
            AXSTicket.Status.ShareReceived
        )
    }
}
