package app.fragment;

import items.Identifiable;
import app.tile.SectionHeader;

import com.synotec.source.feature.menu.tile.TileGridLayoutManager;

/**
 * Decides how many grid spans each adapter position occupies.
 */
public final class TileSpanLookup extends F2.C_2 {
    public final TileGridLayoutManager layoutManager;

    public TileSpanLookup(TileGridLayoutManager tileGridLayoutManager) {
        super(0);
        this.layoutManager = tileGridLayoutManager;
    }

    @Override
    public final int k(int i) {
        TileGridLayoutManager tileGridLayoutManager = this.layoutManager;
        // Looks up the item at the position, which may be null when the index is out of range.
        Identifiable identifiable = (Identifiable) ig.o_2.I0(i, tileGridLayoutManager.M.b);
        // Section headers take a single span
        if (identifiable instanceof SectionHeader) {
            return 1;
        }
        // Every non-header item, including a missing one, takes the manager's current span value.
        return tileGridLayoutManager.F;
    }
}
