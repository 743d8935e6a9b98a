/*
 * Checks the SDK's order details screen against the ticketing stub. Each test writes the stub's
 * orders, starts the session, signs in and reloads the orders from the stub. It then opens the
 * details activity with an intent built by the SDK's order opener. The first test reads the texts
 * shown; the second drives the refund and donation flows by clicks, then reads the stub's orders
 * to see that they changed there too.
 */
package com.synotec.amp

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.tickets.getTickets
import com.belrelia.sdk.tickets.integration.order.AXSOpenOrderDetails
import com.belrelia.sdk.tickets.integration.order.AXSTicketDetailsActivity
import com.synotec.amp.TicketingSession.Companion.click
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

    /**
     * JUnit makes a new instance for each test, so each test gets its own session, and tearDown
     * stops it after every test.
     */
    private val session = TicketingSession()

    @After
    fun tearDown() = session.stop()

    @Test
    fun orderDetailsShowTheOrdersTickets() {
        session.writeOrders()
        session.start()
        session.signIn()
        val orders = AXSSdk.getTickets().orders
        // With useCache false the orders come from the stub; getOrThrow fails the test here if the
        // reload failed, before the !! on getOrderById below.
        runBlocking { orders.reloadOrders(useCache = false).getOrThrow() }
        val intent = AXSOpenOrderDetails().createIntent(RuntimeEnvironment.getApplication(), orders.getOrderById("ORD-1")!!)
        val activity = Robolectric.buildActivity(AXSTicketDetailsActivity::class.java, intent).setup().get()
        settle(60)
        val texts = texts(activity)
        println("order details: $texts")
        // The message is the shown texts, so a failure prints what the screen held.
        assertTrue(texts.toString(), "Harbour Lights Festival" in texts && "4 of 4 tickets" in texts && "Ticket TK-1" in texts && "1 / 4" in texts)
    }

    /** J107: an order's Refund and Donate actions give up the tickets picked; the stub keeps it and the screen shows it. */
    @Test
    fun refundAndDonationReachTheStub() {
        session.writeOrders()
        session.start()
        session.signIn()
        val orders = AXSSdk.getTickets().orders
        runBlocking { orders.reloadOrders(useCache = false).getOrThrow() }
        fun giveUp(orderId: String, action: String, confirm: String, label: String): List<String> {
            val intent = AXSOpenOrderDetails().createIntent(RuntimeEnvironment.getApplication(), orders.getOrderById(orderId)!!)
            val activity = Robolectric.buildActivity(AXSTicketDetailsActivity::class.java, intent).setup().get()
            // The loop does not stop early: once the text is shown, the remaining rounds only test
            // it and skip settle. If the text never shows, waitFor returns anyway and the next
            // step meets the screen as it is.
            fun waitFor(text: String) = repeat(300) { if (text !in texts(activity)) settle(2) }
            waitFor(action)
            click(activity, action)
            waitFor("Select all")
            click(activity, "Select all")
            // Select all has picked every ticket of the order, so the confirm gives up all of
            // them.
            click(activity, confirm)
            waitFor(label)
            return texts(activity)
        }
        val refund = giveUp("ORD-1", "Refund", "Request refund", "Refund requested")
        val donation = giveUp("ORD-2", "Donate", "Confirm donation", "Donation pending")
        // The stub's orders are read to check that both changes reached the server, not just the
        // screen.
        val stub = session.get("/unified/v1/orders")
        println("refund: $refund\ndonation: $donation\nstub orders: $stub")
        assertTrue("$refund $donation", "Refund requested" in refund && "Donation pending" in donation)
        // Both statuses must appear in the one orders response: ORD-1's refund and ORD-2's
        // donation.
        assertTrue(stub, "\"status\":\"Requested\"" in stub && "\"status\":\"DonationPending\"" in stub)
    }
}
