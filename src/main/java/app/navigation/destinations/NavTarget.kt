package app.navigation.destinations

/**
 * A route the activity opens itself rather than through the nav graph: a browser, a mail app,
 * a Custom Tab, or a restart into a sub-root.
 */
interface NavTarget : NavRoute
