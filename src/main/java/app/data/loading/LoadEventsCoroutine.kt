/*
 * Loads page 1 of events and then requests every remaining page concurrently in the receiver
 * scope. The results are merged into one EventPage whose pageInfo and other fields come from page
 * 1.
 */
package app.data.loading

import app.dispatch3.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import l3.h_2
import l3.i_2
import m5.b_2
import p5.EventPage

/**
 * Loads all events by calling [SessionManager.loadEvents] for each page.
 */
suspend fun CoroutineScope.loadAllEvents(session: SessionManager): EventPage? {
    return try {
        val firstPage = session.loadEvents(1)

        val moreEvents =
            (2..firstPage.pageInfo.totalPages).map { pageNr ->
                async {
                    val logger = b_2.a
                    // The log line is built only when the level from a() is at or below Debug.
                    if ((logger.e as i_2).a() <= h_2.Debug) {
                        logger.Q0(logger.f, "Loading page $pageNr", null, h_2.Debug)
                    }
                    session.loadEvents(pageNr).also {
                        if ((logger.e as i_2).a() <= h_2.Debug) {
                            logger.Q0(logger.f, "Loaded page $pageNr", null, h_2.Debug)
                        }
                    }
                }
            }.awaitAll()
                .map { it.events }
                .flatten()

        val events = firstPage.copy(events = firstPage.events + moreEvents)
        events.also {
            val logger = b_2.a
            if ((logger.e as i_2).a() <= h_2.Debug) {
                logger.Q0(logger.f, "Loaded events: ${it.events.size} ${it.pageInfo}", null, h_2.Debug)
            }
        }
    } catch (throwable: Throwable) {
        // Any failure, including one from a concurrent page, reaches the session's error reporter,
        // and whatever report returns is thrown.
        throw session.errorReporter.report("Error during loading events", throwable)
    }
}
