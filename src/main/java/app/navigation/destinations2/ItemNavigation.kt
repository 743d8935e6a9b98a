/*
 * A Destination2 that carries an Item, the NavigationType to show it with, and optional
 * NavOptions, imported here as NavigationExtras.
 */
package app.navigation.destinations2

import androidx.navigation.NavOptions as NavigationExtras
import app.navigation.destinations.Destination2
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

class ItemNavigation(
    @JvmField val item: Item,
    @JvmField val navigationType: NavigationType,
    @JvmField val extras: NavigationExtras?
) : Destination2
