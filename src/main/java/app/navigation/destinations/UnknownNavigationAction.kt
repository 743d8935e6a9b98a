package app.navigation.destinations

/** [NavTarget] of a request no handler knows: nothing opens. */
data object UnknownNavigationAction : NavTarget
