package app.menu

import app.navigation.destinations.Destination2

/**
 * The command that opens the menu prompt; app.nav.config.NavigationConfig turns it into the
 * prompt's destination. It carries no arguments.
 */
data object MenuDestination : Destination2
