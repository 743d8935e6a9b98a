package app.routing

/** Gives a feature's route handler. */
interface RouteProvider {
    val handler: RouteHandler
}
