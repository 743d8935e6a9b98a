package app.controllers

import app.venues.VenuesAction

/** Takes the venues screen's actions (load, refresh, open a venue's details) for its view model. */
fun interface ScheduleController {
    fun dispatch(action: VenuesAction)
}
