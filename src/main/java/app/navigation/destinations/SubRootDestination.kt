/*
 * NavTarget wrapping an Item, which may be null.
 */
package app.navigation.destinations

import com.synotec.presents.data.model.Item

data class SubRootDestination(
    val item: Item?,
) : NavTarget
