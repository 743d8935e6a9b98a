package com.synotec.amp

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.tickets.getTickets
import com.belrelia.sdk.tickets.integration.order.AXSOpenOrderDetails
import com.belrelia.sdk.tickets.integration.order.AXSTicketDetailsActivity
import com.synotec.amp.TicketingSession.Companion.settle
import com.synotec.amp.TicketingSession.Companion.texts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** J106: the order details screen, opened by the SDK's opener for an order, shows its tickets. */
@RunWith(AppTestRunner::class)
class OrderDetailsActivityTest {

    private val session = TicketingSession()

    @After
    fun tearDown() = session.stop()

    @Test
    fun orderDetailsShowTheOrdersTickets() {
        session.writeOrders()
        session.start()
        session.signIn()
        val orders = AXSSdk.getTickets().orders
        runBlocking { orders.reloadOrders(useCache = false).getOrThrow() }
        val intent = AXSOpenOrderDetails().createIntent(RuntimeEnvironment.getApplication(), orders.getOrderById("ORD-1")!!)
        val activity = Robolectric.buildActivity(AXSTicketDetailsActivity::class.java, intent).setup().get()
        settle(60)
        val texts = texts(activity)
        println("order details: $texts")
        assertTrue(texts.toString(), "Harbour Lights Festival" in texts && "4 of 4 tickets" in texts && "Ticket TK-1" in texts && "1 / 4" in texts)
    }
}
