/*
 * Signals an invalid event, embedding the given event id in its message.
 */
package com.synotec.source.gvcore.exception

class GVInvalidEvent(eventId: String) : GvException("Invalid event: $eventId")
