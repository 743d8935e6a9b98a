/*
 * A Destination2 with an Item, its NavigationType, and nullable NavOptions, imported under the
 * alias NavigationExtras.
 */
package app.navigation.destinations2

import androidx.navigation.NavOptions as NavigationExtras
import app.navigation.destinations.Destination2
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

class ItemNavigationWithExtras(
    @JvmField val item: Item,
    @JvmField val navigationType: NavigationType,
    @JvmField val extras: NavigationExtras?
) : Destination2
