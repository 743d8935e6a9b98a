/*
 * Checks the events search against three event files written before the session starts and signs
 * in. Two of the events list "The Tide" as performer, and the search for "the tide" is read one
 * event per page across two pages. A query that matches nothing is then expected to report a total
 * of zero.
 */
package com.synotec.amp

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.events.events
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** J124: the events search a host calls pages through an artist's events; a query without a match finds none. */
@RunWith(AppTestRunner::class)
class EventSearchTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own session, and
     * tearDown stops it.
     */
    private val session = TicketingSession()

    @After
    fun tearDown() = session.stop()

    @Test
    fun searchPagesThroughTheMatchingEvents() {
        val events = File(session.data, "search/events").apply { mkdirs() }
        // None of the titles contain "the tide", so matches can come only through the performer,
        // and giving EV-3 "Cello Circle" keeps it out.
        listOf("EV-1" to "Harbour Lights Festival", "EV-2" to "Night Market Sessions", "EV-3" to "Quiet Strings").forEach { (id, title) ->
            val performer = if (id == "EV-3") "Cello Circle" else "The Tide"
            // The date's last digit is the id's last character, so each event gets its own date,
            // and the dates rise with the id.
            events.resolve("$id.json").writeText(
                """{"eventId": "$id", "title": "$title", "date": "2030-07-1${id.last()}T19:00:00", "timezone": "UTC",
                   "performers": [{"performerTitle": "$performer"}], "venue": {"venueId": "VN-1", "venueTitle": "Pier Amphitheater"}}""",
            )
        }
        session.start()
        session.signIn()
        val search = AXSSdk.events.search
        // With pageSize 1, page 1 and page 2 each hold one match; the `!!` fails the test if a
        // page comes back without events.
        val pages = (1..2).map { page ->
            runBlocking { search.search("the tide", emptyList(), null, page = page, pageSize = 1).execute().getOrThrow() }.events!!
        }
        println("search pages: ${pages.map { page -> page.data.map { it.title } to page.total }}")
        assertEquals(listOf(listOf("Harbour Lights Festival"), listOf("Night Market Sessions")), pages.map { page -> page.data.map { it.title } })
        // The total counts every match across pages, so it is 2 even though each page holds one
        // event.
        assertEquals(2, pages.first().total)
        val none = runBlocking { search.search("nothing like this", emptyList(), null, page = 1, pageSize = 20).execute().getOrThrow() }
        println("no match: ${none.events}")
        // A query with no match still returns a non-null events page, whose total is 0.
        assertEquals(0, none.events!!.total)
    }
}
