/*
 * Signals an invalid venue; the message is the venue name alone.
 */
package com.synotec.source.gvcore.exception

class GVInvalidVenue(
    venueName: String
) : GvException(venueName)
