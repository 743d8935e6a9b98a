package app.navigation.destinations

/**
 * Where a navigation request leads once resolved: a destination in the nav graph ([Destination])
 * or a target handled outside it ([NavTarget]).
 */
interface NavRoute
