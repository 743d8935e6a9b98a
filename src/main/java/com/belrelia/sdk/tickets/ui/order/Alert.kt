package com.belrelia.sdk.tickets.ui.order

/** The alerts the ticket order screens show before an action can go on. */
sealed class Alert {
    /** Selling needs the user's 1099 tax form on file first. */
    object Form1099Required : Alert()

    /** The user has to accept the event's health and safety rules first. */
    object CovidAlert : Alert()
}
