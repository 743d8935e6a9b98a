package com.synotec.amp

import com.belrelia.sdk.tickets.integration.tickets.AXSYourEventsActivity
import com.synotec.amp.TicketingSession.Companion.click
import com.synotec.amp.TicketingSession.Companion.settle
import com.synotec.amp.TicketingSession.Companion.texts
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** J105: a signed-in user's Your Events, refreshed, lists the two orders the ticketing stub holds. */
@RunWith(AppTestRunner::class)
class YourEventsOrdersTest {

    private val session = TicketingSession()

    @After
    fun tearDown() = session.stop()

    @Test
    fun yourEventsListsTheUsersOrders() {
        session.writeOrders()
        session.start()
        session.signIn()
        val activity = Robolectric.buildActivity(AXSYourEventsActivity::class.java).setup().get()
        settle()
        // The screen shows the cached history; the user's refresh loads it from the service.
        click(activity, "Refresh")
        // Waits until both orders show, up to three minutes, as a shared machine's speed varies.
        val deadline = System.nanoTime() + Duration.ofMinutes(3).toNanos()
        var texts = texts(activity)
        while (!("Harbour Lights Festival" in texts && "Night Market Sessions" in texts) && System.nanoTime() < deadline) {
            settle()
            texts = texts(activity)
        }
        println("your events: $texts")
        assertTrue(texts.toString(), "Harbour Lights Festival" in texts && "Night Market Sessions" in texts)
    }
}
