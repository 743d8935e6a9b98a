package relay

import kotlinx.coroutines.channels.Channel

/** An event passed from one part of a screen to another through an [EventRelay]. */
interface RelayEvent

/** Hands events to whoever receives from [events]; sending never waits (the channel is unbounded). */
class EventRelay {
    val events = Channel<RelayEvent>(Channel.UNLIMITED)
}
