/*
 * Opens the events plugin's artist, venue and series screens through EventsRouteActivity and
 * checks that each shows its title and an event. The screens draw on events, a performer and a
 * featured series that start() writes under the session's data folder before it starts and signs
 * in. open() launches the activity on a route and polls its Compose texts until the expected ones
 * appear. The series test first loads the featured items through the SDK, so the series it opens
 * is the one parsed from the written featured file.
 */
package com.synotec.amp

import android.content.Intent
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.events.events
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEventCategory
import com.belrelia.sdk.shared.models.AXSVenue
import com.synotec.amp.TicketingSession.Companion.settle
import com.synotec.amp.TicketingSession.Companion.texts
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** J120–J122: the events plugin's artist, venue and series routes on the stub's events. */
@RunWith(AppTestRunner::class)
class EventsRoutesTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own session, and
     * tearDown stops it.
     */
    private val session = TicketingSession()

    @After
    fun tearDown() = session.stop()

    /**
     * Each test calls this before it builds its route, so the files are in place before the
     * session starts.
     */
    private fun start() {
        val events = File(session.data, "events").apply { mkdirs() }
        // Both events share performer PF-1 and venue VN-1, so the artist route and the venue route
        // each have events to list; the index i staggers the two events' dates.
        listOf("EV-1" to "Harbour Lights Festival", "EV-2" to "Night Market Sessions").forEachIndexed { i, (id, title) ->
            events.resolve("$id.json").writeText(
                """{"eventId": "$id", "title": "$title", "date": "2030-0${7 + i}-18T19:00:00", "timezone": "UTC", "majorCategory": "Music",
                   "performers": "The Tide", "performerIds": ["PF-1"], "url": "http://127.0.0.1:8390/checkout/$id",
                   "venue": {"venueId": "VN-1", "title": "Pier Amphitheater", "city": "Harbourtown", "address_line": "1 Pier Road"}}""",
            )
        }
        // numValidEvents is 2, matching the two event files written above.
        File(session.data, "performers").apply { mkdirs() }.resolve("PF-1.json").writeText(
            """{"performerId": "PF-1", "title": "The Tide", "majorCategory": "Music", "bio": "A four-piece from the harbour.",
               "numValidEvents": 2, "fanClubs": []}""",
        )
        // The featured batch holds one series item, which lists only EV-1, and
        // aFeaturedSeriesShowsWithItsEvents relies on there being exactly one item.
        File(session.data, "static/batch/v1").apply { mkdirs() }.resolve("featured").writeText(
            """{"featured": [{"type": "series", "series": {"seriesId": "SR-1", "title": "Summer at the Pier", "timezone": "UTC",
               "startDate": "2030-07-01T00:00:00", "endDate": "2030-08-31T00:00:00", "description": "Every weekend on the pier.",
               "events": [{"eventId": "EV-1", "title": "Harbour Lights Festival", "startDate": "2030-07-18T19:00:00",
                           "venue": {"venueId": "VN-1", "title": "Pier Amphitheater"}}]}}]}""",
        )
        session.start()
        session.signIn()
    }

    /** Opens [route] and waits, up to about 30 s, until it shows all of [expected]. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun open(route: String, vararg expected: String): List<String> {
        // EventsRouteActivity reads this extra with `!!`, so an intent without the route fails on
        // launch.
        val intent = Intent(RuntimeEnvironment.getApplication(), EventsRouteActivity::class.java).putExtra(EventsRouteActivity.ROUTE, route)
        // setup() takes the activity through create, start and resume, and the activity then
        // navigates to the route.
        val activity = Robolectric.buildActivity(EventsRouteActivity::class.java, intent).setup().get()
        // Nothing here draws the window, so rows a lazy list gets after its first layout are composed
        // only when the screen is measured again.
        fun shown() = composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }.let { texts(activity) }
        var waited = 0
        // settle(20) runs at least once, and the loop stops as soon as every expected text shows,
        // or after 15 rounds.
        do settle(20) while (!shown().containsAll(expected.toList()) && ++waited < 15)
        // The list is read fresh and may still lack an expected text; the caller's assertion
        // prints it in that case.
        return shown()
    }

    @Test
    fun theArtistShowsWithTheirPagedEvents() {
        start()
        // The artist is passed with an empty title, so "The Tide" can only appear on screen if the
        // screen takes it from the written data.
        val texts = open(AXSSdk.events.ui.artistDetails.getRouteForNavigation(AXSArtist(id = "PF-1", title = "", category = AXSEventCategory.Music)), "The Tide", "Harbour Lights Festival")
        println("artist: $texts")
        assertTrue(texts.toString(), "The Tide" in texts && "Harbour Lights Festival" in texts)
    }

    @Test
    fun theVenueShowsWithItsEvents() {
        start()
        // The venue is passed with an empty title, so its name on screen must come from the
        // written data.
        val texts = open(AXSSdk.events.ui.venueDetails.getRouteForNavigation(AXSVenue(id = "VN-1", title = "")), "Pier Amphitheater", "Harbour Lights Festival")
        println("venue: $texts")
        assertTrue(texts.toString(), "Pier Amphitheater" in texts && "Harbour Lights Festival" in texts)
    }

    @Test
    fun aFeaturedSeriesShowsWithItsEvents() {
        start()
        val series = runBlocking { AXSSdk.events.search.getFeaturedItems().execute().getOrThrow() }
        println("featured: $series")
        // single() throws unless exactly one featured item came back, and the cast fails unless
        // that item is a series.
        val texts = open(AXSSdk.events.ui.seriesDetails.getRouteForNavigation((series.single() as com.belrelia.sdk.shared.models.AXSFeaturedItem.Series).series), "Summer at the Pier", "Harbour Lights Festival")
        println("series: $texts")
        assertTrue(texts.toString(), "Summer at the Pier" in texts && "Harbour Lights Festival" in texts)
    }
}
