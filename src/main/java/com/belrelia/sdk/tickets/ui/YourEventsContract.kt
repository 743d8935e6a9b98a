package com.belrelia.sdk.tickets.ui

import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.regions.managers.RegionsManager
import com.belrelia.sdk.shared.models.AXSEventTicketingStatus
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.tickets.managers.FlashUserBarcode
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.RefundManager
import com.belrelia.sdk.tickets.models.AXSPendingTransferClaim
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The "your events" screen: the signed-in user's orders in three tabs (upcoming, transferred,
 * past), a banner, and the offline mobile-id barcodes.
 */
object YourEventsContract {

    /** The screen's state; each part is a flow the screen collects. */
    data class State(
        val legals: Flow<RegionsManager.SupportedLocales?>,
        val regionData: AXSRegionData,
        val user: StateFlow<AXSUserProfile?>,
        val loadingState: StateFlow<OrdersManager.LoadingState?>,
        val forceReloading: MutableStateFlow<Boolean>,
        val orderHistoryUpdateDate: Flow<AXSTime?>,
        val isRefreshAvailable: Flow<Boolean>,
        val upcomingOrders: Flow<List<OrderCategory.Available>>,
        val todayOrders: Flow<List<OrderCategory.Available>>,
        val transferredOrders: Flow<List<OrderCategory.Transferred>>,
        val pastOrders: Flow<List<OrderCategory.Past>>,
        val banner: Flow<Banner?>,
        /** Whether the offline barcodes carry the brand watermark. */
        val branding: Flow<Boolean>,
        val barcodes: Flow<List<FlashUserBarcode>?>,
        val userName: String,
        val hideTicketsUnavailableText: Boolean,
    ) : UIState

    sealed class Event : UIEvent {
        /** Reloads the orders; [reloadAll] also reloads the region's locales and skips the cache. */
        data class Refresh(val forceReloading: Boolean, val reloadAll: Boolean) : Event()
        object FindMoreEvents : Event()
        object SignOut : Event()
        object DismissBanner : Event()
        object ReloadUserBarcode : Event()
        data class SaveCovidAgreement(val user: AXSFlashUser) : Event()
        data class ChangeActiveOfflineBarcode(val flashUser: FlashUserBarcode) : Event()
    }

    sealed class Effect : UIEffect {
        object ShowTransfers : Effect()
        data class ShowCovidAlert(val user: AXSFlashUser) : Effect()
        object DismissOfflineBarcode : Effect()
    }

    /** Messages this screen sends to the host app. */
    sealed class Message : UIMessage {
        /** The user asked to find more events (offered only inside the app). */
        object FindMoreEvents : Message()
    }

    /** The banners the screen shows, one at a time, head first. */
    sealed class Banner {
        data class TransferClaimFinished(val claim: AXSPendingTransferClaim, val ticketsCount: Int) : Banner()
        data class TransferClaimPending(val claim: AXSPendingTransferClaim) : Banner()
        object OrderHistoryFailed : Banner()
    }

    /** An order as a row of one of the tabs. */
    sealed class OrderCategory {
        abstract val order: AXSOrder
        abstract val ticketsCount: Int

        data class Available(
            override val order: AXSOrder,
            override val ticketsCount: Int,
            val orderStatus: OrderStatus? = null,
            val appleRegisterLabel: String? = null,
        ) : OrderCategory()

        data class Past(
            override val order: AXSOrder,
            override val ticketsCount: Int,
        ) : OrderCategory()

        data class Transferred(
            val transfer: AXSTicketTransfer,
            val isPending: Boolean,
            override val order: AXSOrder,
            override val ticketsCount: Int,
        ) : OrderCategory()
    }

    /** What an available order's row points out; at most one per order. */
    sealed class OrderStatus {
        data class ActiveRefund(
            val state: RefundManager.RefundWithLabel,
            val isActiveRefundResolveNeeded: Boolean,
        ) : OrderStatus()
        object UpgradeAvailable : OrderStatus()
        data class EventStatusChanged(val status: AXSEventTicketingStatus) : OrderStatus()
    }
}
