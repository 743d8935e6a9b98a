/*
 * Builds the navigation actions that the order details screen can start, most wrapping a navigate
 * call on an SDK route through navDirection from the NavDirections base. Transfer and sell log
 * analytics inside that block before navigating. For Veritix orders they also pop the order
 * details route, inclusive, off the back stack, so going back skips it. Upgrades instead reuses
 * the base url action.
 */
package com.belrelia.sdk.tickets.ui.order

import androidx.navigation.navOptions
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.temp.tempAccount
import com.belrelia.sdk.events.events
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.tickets.analytics.OrderDetailsAnalytics
import com.belrelia.sdk.tickets.tickets
import com.belrelia.sdk.ui.navigation.NavDirections

class OrderDetailsDirections(private val analytics: OrderDetailsAnalytics): NavDirections() {

    /**
     * The caller's allowActivityFinish is ignored and true is always passed to the base close;
     * safeNavigation is forwarded unchanged.
     */
    override fun close(allowActivityFinish: Boolean, safeNavigation: Boolean) =
        super.close(true, safeNavigation)

    fun wallet(order: AXSOrder) = navDirection {
        it.navigate(AXSSdk.tickets.navigation.wallet.walletExplanation, order)
    }
    fun refund(order: AXSOrder) = navDirection {
        it.navigate(AXSSdk.tickets.navigation.order.refund, order)
    }
    fun donate(order: AXSOrder) = navDirection {
        it.navigate(AXSSdk.tickets.navigation.order.donate, order)
    }
    fun venueDetails(venue: AXSVenue) = navDirection {
        it.navigate(AXSSdk.events.ui.venueDetails, venue)
    }
    fun confirmAccount() = navDirection {
        it.navigate(AXSSdk.tempAccount)
    }
    fun upgrades(order: AXSOrder, url: String) = run {
        val action = this.url(url, null, true)
        // Unlike transfer and sell, this logs as soon as upgrades is called rather than inside a
        // navDirection block, and before the action is returned.
        analytics.upgradeButtonClicked(order)
        return@run action
    }
    fun transfer(order: AXSOrder) = navDirection {
        analytics.transferButtonClicked(order)
        it.navigate(AXSSdk.tickets.navigation.transfer.transfer, order, navOptions {
            // Veritix orders drop the order details screen from the back stack
            if (order.system == AXSOrder.System.Veritix) {
                // With inclusive set, the order details entry itself is removed along with
                // anything above it.
                popUpTo(AXSSdk.tickets.ui.orderDetails.route) {
                    inclusive = true
                }
            }
        })
    }

    fun sell(order: AXSOrder) = navDirection {
        analytics.sellButtonClicked(order)
        // For non-Veritix orders the navOptions block sets nothing, so navigation uses default
        // options and the back stack is kept.
        it.navigate(AXSSdk.tickets.navigation.sell.sell, order, navOptions {
            // Veritix orders drop the order details screen from the back stack
            if (order.system == AXSOrder.System.Veritix) {
                popUpTo(AXSSdk.tickets.ui.orderDetails.route) {
                    inclusive = true
                }
            }
        })
    }
}
