package app.navigation.destinations

import com.synotec.core.features.navigation.NavigationRequest

/**
 * A navigation command for one item (event list, venues, event or venue modal, QR dialog) that a
 * feature's navigation handler turns into a [Destination] with its argument bundle.
 */
interface Destination2 : NavigationRequest
