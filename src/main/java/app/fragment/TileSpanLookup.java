/*
 * Tells the tile grid how many columns each adapter position occupies. It re-reads the layout
 * manager's menu items on every call so that list changes are seen. With a span count of 3, for
 * example, a header at position 0 gets 3 and each tile gets 1.
 */
package app.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import header.HeaderItem;

import com.synotec.source.feature.menu.tile.TileGridLayoutManager;

public final class TileSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final TileGridLayoutManager layoutManager;

    public TileSpanLookup(TileGridLayoutManager tileGridLayoutManager) {
        super();
        this.layoutManager = tileGridLayoutManager;
    }

    @Override
    public final int getSpanSize(int i) {
        TileGridLayoutManager tileGridLayoutManager = this.layoutManager;
        // getOrNull yields null for a position outside the list instead of throwing, so a stale
        // position still gets an answer.
        Object identifiable = kotlin.collections.CollectionsKt.getOrNull(tileGridLayoutManager.getTileGridMenuItem().getMenuItems(), i);
        // Section headers take the whole row
        if (identifiable instanceof HeaderItem) {
            return tileGridLayoutManager.getSpanCount();
        }
        // Every non-header item, including a missing one, takes a single span.
        return 1;
    }
}
