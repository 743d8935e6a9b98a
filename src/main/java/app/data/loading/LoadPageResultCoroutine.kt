package app.data.loading

import app.dispatch3.SessionManager
import p5.EventPage

/**
 * Loads a page with [page] via session manager.
 *
 */
suspend fun loadPageResult(
    session: SessionManager,
    page: Int,
): EventPage {
    // Failures are rethrown as whatever the error reporter returns, with the same message as the
    // full load.
    return try {
        session.loadEvents(page)
    } catch (throwable: Throwable) {
        throw session.errorReporter.report("Error during loading events", throwable)
    }
}
