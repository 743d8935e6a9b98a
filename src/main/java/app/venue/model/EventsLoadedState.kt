/*
 * An EventsState that carries a loaded event list and hands it back from getEvents.
 */
package app.venue.model

import kotlinx.collections.immutable.ImmutableList as b_2

class EventsLoadedState(
    private val events: b_2<*>
) : EventsState(2132083954) {
    override fun getEvents(): b_2<*> = events
}
