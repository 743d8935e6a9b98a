/*
 * Lays tiles out in a grid with as many spans as the menu item's gridSpanCount, and a
 * TileSpanLookup given this manager decides each tile's span.
 */
package com.synotec.source.feature.menu.tile

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.menu.TileGridMenuItem
import app.fragment.TileSpanLookup

class TileGridLayoutManager(context: Context?, var tileGridMenuItem: TileGridMenuItem) :
    GridLayoutManager(context, tileGridMenuItem.gridSpanCount) {
    init {
        this.spanSizeLookup = TileSpanLookup(this)
    }
}
