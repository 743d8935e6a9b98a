/*
 * Tests the ticketing SDK's event details screen and its purchase page against the ticketing stub.
 * openEvent writes an order file and an event file into the stub's data folder, then starts the
 * session and signs in. It asks the SDK for the event details route of EV-1 and opens it in
 * EventsRouteActivity. The tests then read the screen's texts, or tap Buy and check the URL the
 * WebView last loaded.
 */
package com.synotec.amp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.events.events
import com.belrelia.sdk.events.navigation.EventArgs
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.shared.models.AXSVenue
import com.synotec.amp.TicketingSession.Companion.click
import com.synotec.amp.TicketingSession.Companion.settle
import com.synotec.amp.TicketingSession.Companion.texts
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J119 and J123: the events plugin's event details route on the stub's event, its offer and purchase page. */
@RunWith(AppTestRunner::class)
class EventDetailsTest {

    /**
     * Each test gets its own session, stopped by tearDown after the test.
     */
    private val session = TicketingSession()

    @After
    fun tearDown() = session.stop()

    private fun openEvent(): Activity {
        session.writeOrders()
        // The AXSEvent built below has a blank title and venue, so the title, venue and checkout
        // URL the tests check come from this stub file.
        File(session.data, "events").apply { mkdirs() }.resolve("EV-1.json").writeText(
            """{"eventId": "EV-1", "title": "Harbour Lights Festival", "date": "2030-07-18T19:00:00", "timezone": "UTC",
               "performers": "The Tide, Low Lanterns", "majorCategory": "Music", "url": "http://127.0.0.1:8390/checkout/EV-1",
               "venue": {"venueId": "VN-1", "title": "Pier Amphitheater", "city": "Harbourtown", "address_line": "1 Pier Road"}}""",
        )
        session.start()
        session.signIn()
        val event = AXSEvent(id = "EV-1", title = "", startDate = AXSTime(), venue = AXSVenue(title = ""))
        // The SDK turns the event args into a route, which EventsRouteActivity receives as its
        // ROUTE extra.
        val route = AXSSdk.events.ui.eventDetails.getRouteForNavigation(EventArgs(event))
        val intent = Intent(RuntimeEnvironment.getApplication(), EventsRouteActivity::class.java).putExtra(EventsRouteActivity.ROUTE, route)
        val activity = Robolectric.buildActivity(EventsRouteActivity::class.java, intent).setup().get()
        settle(60)
        return activity
    }

    @Test
    fun eventDetailsShowTheEventAndItsOffer() {
        val texts = texts(openEvent())
        println("event details: $texts")
        // The whole text list is the failure message, so a failing run shows what the screen held.
        assertTrue(texts.toString(), "Harbour Lights Festival" in texts && "Pier Amphitheater" in texts && "Buy" in texts)
    }

    /** J123: the offer's Buy opens the purchase flow's web page on the event's checkout page. */
    @Test
    fun buyOpensThePurchasePage() {
        // Written before openEvent, so the checkout page is already in the stub's data folder when
        // the session starts.
        File(session.data, "static/checkout").apply { mkdirs() }.resolve("EV-1").writeText("<html><body>Checkout</body></html>")
        val activity = openEvent()
        click(activity, "Buy")
        settle(60)
        val webView = webView(activity.window.decorView)
        val url = webView?.let { shadowOf(it).lastLoadedUrl }
        println("purchase page: $url")
        // The expected URL is the url field of EV-1.json.
        assertEquals("http://127.0.0.1:8390/checkout/EV-1", url)
    }

    /**
     * Searches the view tree depth-first and returns the first WebView it meets, or null if there
     * is none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
