/*
 * An EventsState for an updated event list; it passes EventsState a different fixed integer.
 */
package app.venue.model

import kotlinx.collections.immutable.ImmutableList as b_2

class EventsUpdatedState(
    private val events: b_2<*>
) : EventsState(2132084316) {
    override fun getEvents(): b_2<*> = events
}
