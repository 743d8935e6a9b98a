/*
 * A named list of DayOfEventData, which gives Gson a concrete class for decoding the overlays.
 */
package com.belrelia.sdk.tickets.cache

import java.util.ArrayList

class DayOfEventOverlaysData : ArrayList<DayOfEventData>()
