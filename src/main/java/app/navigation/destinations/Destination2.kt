package app.navigation.destinations

/**
 * A navigation command for one item (event list, venues, event or venue modal, QR dialog) that a
 * route handler turns into a [Destination] with its argument bundle.
 */
interface Destination2
