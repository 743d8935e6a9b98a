// Stand-in for the bottom-sheet library com.composables:core, which the registry does not serve:
// only the types the app names. A detent is a named resting height of a sheet.
package com.composables.core

class SheetDetent(val identifier: String) {
    companion object {
        /** The sheet's detent when it is out of sight. */
        val Hidden = SheetDetent("hidden")

        /** The sheet's detent at its full height. */
        val FullyExpanded = SheetDetent("fully-expanded")
    }
}
