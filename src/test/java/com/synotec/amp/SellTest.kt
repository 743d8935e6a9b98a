/*
 * Tests the SDK's resale flows against the ticketing stub. start() is the setup both tests share,
 * and await polls the screen for a text. The first test goes from an order's details through seat
 * choice, price and a new card to a listing, then reads the stub's listings. The second creates a
 * listing at the stub by a direct POST, then opens its details screen, edits its price and
 * retracts it. Each test checks both the screen and the stub.
 */
package com.synotec.amp

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.tickets.getTickets
import com.belrelia.sdk.tickets.integration.order.AXSOpenOrderDetails
import com.belrelia.sdk.tickets.integration.order.AXSTicketDetailsActivity
import com.belrelia.sdk.tickets.integration.sell.details.AXSListingDetailsActivity
import com.belrelia.sdk.tickets.integration.sell.details.AXSOpenListingDetails
import com.synotec.amp.TicketingSession.Companion.click
import com.synotec.amp.TicketingSession.Companion.nodes
import com.synotec.amp.TicketingSession.Companion.settle
import com.synotec.amp.TicketingSession.Companion.texts
import com.synotec.amp.TicketingSession.Companion.type
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** J108 and J109: selling a ticket of an order, and a listing's details with its edit and retraction. */
@RunWith(AppTestRunner::class)
class SellTest {

    private val session = TicketingSession()

    @After
    fun tearDown() = session.stop()

    /**
     * The stub's orders are written before the session starts, and the reload after sign-in loads
     * them into the SDK, so getOrderById can find ORD-1 and ORD-2.
     */
    private fun start() {
        session.writeOrders()
        session.start()
        session.signIn()
        runBlocking { AXSSdk.getTickets().orders.reloadOrders(useCache = false).getOrThrow() }
    }

    /** Waits (up to ~30 s) until the screen shows [text]. */
    private fun await(activity: Activity, text: String) {
        // Each round tests first and settles only if the text is missing; it returns at the first
        // match. After 60 rounds the error lists what was shown instead.
        repeat(60) { if (text in texts(activity)) return; settle(10) }
        error("\"$text\" not shown: ${texts(activity)}")
    }

    @Test
    fun oneTicketSoldAtAPriceIsListedAtTheStub() {
        start()
        val order = AXSSdk.getTickets().orders.getOrderById("ORD-1")!!
        val intent = AXSOpenOrderDetails().createIntent(RuntimeEnvironment.getApplication(), order)
        val activity = Robolectric.buildActivity(AXSTicketDetailsActivity::class.java, intent).setup().get()
        await(activity, "Sell")
        click(activity, "Sell")
        await(activity, "Resale sell mode select title")
        // A further settle after the title shows, before the seat toggles are looked up.
        settle()
        // The seats' check boxes stand in the tickets' order: the first is TK-1's.
        nodes(activity).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        click(activity, "Continue")
        // The second Continue, with no price typed yet, brings up the "Enter a price." message
        // asserted below.
        click(activity, "Continue")
        println("sell, no price: ${texts(activity)}")
        assertTrue(texts(activity).toString(), "Enter a price." in texts(activity))
        type(activity, "Price per ticket", "25")
        // Opens the form for a new card; the card has to be saved and shown as ending 1111 before
        // the flow can go on.
        click(activity, "Resale sell mode personalize cards add new")
        type(activity, "Card number", "4111111111111111")
        type(activity, "Name on card", "Rita Moreno")
        type(activity, "Expiration (MM/YY)", "12/39")
        type(activity, "Security code", "123")
        click(activity, "Save")
        await(activity, "Card ending 1111")
        click(activity, "Continue")
        click(activity, "List tickets")
        await(activity, "Your tickets are now listed for resale.")
        val listings = session.get("/unified/v1/listings")
        println("sell: ${texts(activity)}\nstub: $listings")
        // The stub's listing must hold only TK-1, at 25.0, paid out to the card ending 1111.
        assertTrue(listings, "\"ticketIds\":[\"TK-1\"],\"price\":25.0" in listings && "\"last4\":\"1111\"" in listings)
    }

    @Test
    fun aListingsDetailsShowItItsEditChangesThePriceAndTheRetractionRemovesIt() {
        start()
        // The listing of TK-2 at 40.0 is made at the stub directly, bypassing the sell screens, so
        // this test starts from an existing listing.
        val post = URL("http://127.0.0.1:8390/unified/v1/orders/ORD-1/listings").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { it.write("""{"ticketIds": ["TK-2"], "pricePerTicket": 40.0}""".toByteArray()) }
        // check makes the test fail here unless the stub answered 200.
        check(post.responseCode == 200)
        // Reloading after the POST brings the new listing into the SDK's orders.
        runBlocking { AXSSdk.getTickets().orders.reloadOrders(useCache = false).getOrThrow() }
        // Only the listing's id is given; the awaited "Listing L1" shows that the screen found the
        // stub's listing by it.
        val intent = AXSOpenListingDetails().createIntent(RuntimeEnvironment.getApplication(), AXSOfferListing(id = "L1"))
        val activity = Robolectric.buildActivity(AXSListingDetailsActivity::class.java, intent).setup().get()
        await(activity, "Listing L1")
        println("listing details: ${texts(activity)}")
        assertTrue(texts(activity).toString(), "Ticket TK-2" in texts(activity) && "Price per ticket: 40.0" in texts(activity))
        click(activity, "Edit")
        type(activity, "Price per ticket", "45")
        click(activity, "Save")
        await(activity, "Price per ticket: 45.0")
        // The stub's listings are fetched twice: once for the failure message and once for the
        // check.
        assertTrue(session.get("/unified/v1/listings"), "\"price\":45.0" in session.get("/unified/v1/listings"))
        click(activity, "Retract listing")
        // A retraction finishes the activity; the loop settles until isFinishing turns true, for
        // at most 60 rounds.
        repeat(60) { if (!activity.isFinishing) settle(10) }
        val listings = session.get("/unified/v1/listings")
        println("stub after retraction: $listings")
        // The stub must hold no listings at all, not just none for TK-2.
        assertTrue(listings, listings == """{"listings":[]}""")
        // No reload runs before this check, so it reads the SDK's orders as the retraction left
        // them.
        assertTrue(AXSSdk.getTickets().orders.getOrderById("ORD-1")!!.tickets.all { it.listing == null })
    }
}
