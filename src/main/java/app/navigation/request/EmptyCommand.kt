package app.navigation.request

import com.synotec.core.features.navigation.NavigationRequest

/**
 * A request that opens nothing. The navigation bus replays its last batch to screens that start
 * collecting later; putting this on the bus replaces that batch, so a request already carried out
 * is not carried out again.
 */
data object EmptyCommand : NavigationRequest
