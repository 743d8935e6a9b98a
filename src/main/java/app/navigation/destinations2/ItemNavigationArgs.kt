/*
 * A Destination2 that pairs an Item with the NavigationType used to show it, with no navigation
 * options.
 */
package app.navigation.destinations2

import app.navigation.destinations.Destination2
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

class ItemNavigationArgs(
    @JvmField val item: Item,
    @JvmField val navigationType: NavigationType
) : Destination2
