/*
 * Two Robolectric tests drive the ticketing SDK's transfer screens against the ticketing stub that
 * TicketingSession runs, then check both the stub's stored orders and the texts on screen. Each
 * test first calls start, so that order "ORD-1" is loaded into the SDK before an intent is built
 * from it or from a transfer. The session is shared by the test's steps and stopped after each
 * test.
 */
package com.synotec.amp

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.tickets.getTickets
import com.belrelia.sdk.tickets.integration.transfer.AXSTransferActivity
import com.belrelia.sdk.tickets.integration.transfer.AXSTransferTicketsDetails
import com.belrelia.sdk.tickets.integration.transfer.details.AXSOpenTransferDetails
import com.belrelia.sdk.tickets.integration.transfer.details.AXSTransferDetailsActivity
import com.synotec.amp.TicketingSession.Companion.click
import com.synotec.amp.TicketingSession.Companion.settle
import com.synotec.amp.TicketingSession.Companion.texts
import com.synotec.amp.TicketingSession.Companion.type
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** J110 and J111: transferring tickets of an order, and a transfer's details with its recall. */
@RunWith(AppTestRunner::class)
class TransferTest {

    /**
     * One session per test instance; tearDown stops it after every test.
     */
    private val session = TicketingSession()

    @After
    fun tearDown() = session.stop()

    /**
     * The recall test passes a recipient JSON object as forwardedTo, so its orders begin already
     * transferred.
     */
    private fun start(forwardedTo: String? = null) {
        session.writeOrders(forwardedTo)
        session.start()
        session.signIn()
        // useCache = false fetches the orders from the stub, and getOrThrow fails the test at once
        // if loading fails. Without this step getOrderById below could return null, and the !!
        // would throw.
        runBlocking { AXSSdk.getTickets().orders.reloadOrders(useCache = false).getOrThrow() }
    }

    @Test
    fun twoTicketsTransferredToANewRecipientShowOnTheStub() {
        start()
        val order = AXSSdk.getTickets().orders.getOrderById("ORD-1")!!
        val intent = AXSTransferTicketsDetails().createIntent(RuntimeEnvironment.getApplication(), order)
        val activity = Robolectric.buildActivity(AXSTransferActivity::class.java, intent).setup().get()
        settle(60)
        // Two "+" taps pick two tickets to transfer, which the count of two in the assertion below
        // depends on.
        click(activity, "+")
        click(activity, "+")
        click(activity, "Tickets transfer btn continue")
        click(activity, "Tickets transfer btn continue")
        type(activity, "First name", "Ann")
        type(activity, "Last name", "Lee")
        type(activity, "Email", "ann@example.test")
        click(activity, "Tickets transfer btn continue")
        click(activity, "Tickets transfer btn continue")
        click(activity, "Tickets transfer btn transfer")
        settle(60)
        println("transfer: ${texts(activity)}")
        val orders = session.get("/unified/v1/orders")
        println("stub: $orders")
        // Counts the forwardedTo objects that carry the recipient's email in the stub's orders
        // JSON. Two are expected, one for each ticket picked. The JSON is the failure message.
        assertEquals(orders, 2, Regex("\"forwardedTo\":\\{\"email\":\"ann@example.test\"").findAll(orders).count())
        assertTrue(texts(activity).toString(), "2 ticket(s) sent to Ann Lee" in texts(activity))
    }

    @Test
    fun aTransfersDetailsShowItsRecipientAndTheRecallRestoresTheTickets() {
        start("""{"email": "ann@example.test", "firstName": "Ann", "lastName": "Lee", "transferActionId": "T7"}""")
        // Matches the recipient written by start, including transferActionId "T7", so the details
        // screen and the recall refer to the stub's transfer.
        val transfer = AXSTicketTransfer(email = "ann@example.test", firstName = "Ann", lastName = "Lee", transferActionId = "T7")
        val intent = AXSOpenTransferDetails().createIntent(RuntimeEnvironment.getApplication(), transfer)
        val activity = Robolectric.buildActivity(AXSTransferDetailsActivity::class.java, intent).setup().get()
        settle(60)
        val texts = texts(activity)
        println("transfer details: $texts")
        assertTrue(texts.toString(), "Ann Lee" in texts && "ann@example.test" in texts && "2 / 4" in texts)
        click(activity, "Recall transfer")
        settle(60)
        val orders = session.get("/unified/v1/orders")
        println("stub after recall: $orders")
        // After the recall, no forwardedTo remains in the stub's orders, and none remains on the
        // SDK's copy of "ORD-1".
        assertTrue(orders, "forwardedTo" !in orders)
        assertTrue(AXSSdk.getTickets().orders.getOrderById("ORD-1")!!.tickets.all { it.forwardedTo == null })
    }
}
