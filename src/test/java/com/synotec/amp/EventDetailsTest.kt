package com.synotec.amp

import android.content.Intent
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.events.events
import com.belrelia.sdk.events.navigation.EventArgs
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.shared.models.AXSVenue
import com.synotec.amp.TicketingSession.Companion.settle
import com.synotec.amp.TicketingSession.Companion.texts
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** J119: the events plugin's event details route shows the event the stub serves, with its offer. */
@RunWith(AppTestRunner::class)
class EventDetailsTest {

    private val session = TicketingSession()

    @After
    fun tearDown() = session.stop()

    @Test
    fun eventDetailsShowTheEventAndItsOffer() {
        session.writeOrders()
        File(session.data, "events").apply { mkdirs() }.resolve("EV-1.json").writeText(
            """{"eventId": "EV-1", "title": "Harbour Lights Festival", "date": "2030-07-18T19:00:00", "timezone": "UTC",
               "performers": "The Tide, Low Lanterns", "majorCategory": "Music", "url": "http://127.0.0.1:8390/checkout/EV-1",
               "venue": {"venueId": "VN-1", "title": "Pier Amphitheater", "city": "Harbourtown", "address_line": "1 Pier Road"}}""",
        )
        session.start()
        session.signIn()
        val event = AXSEvent(id = "EV-1", title = "", startDate = AXSTime(), venue = AXSVenue(title = ""))
        val route = AXSSdk.events.ui.eventDetails.getRouteForNavigation(EventArgs(event))
        val intent = Intent(RuntimeEnvironment.getApplication(), EventsRouteActivity::class.java).putExtra(EventsRouteActivity.ROUTE, route)
        val activity = Robolectric.buildActivity(EventsRouteActivity::class.java, intent).setup().get()
        settle(60)
        val texts = texts(activity)
        println("event details: $texts")
        assertTrue(texts.toString(), "Harbour Lights Festival" in texts && "Pier Amphitheater" in texts && "Buy" in texts)
    }
}
