/*
 * Presents positions fromIndex to toIndex-1 of a PersistentListBase as a read-only list without
 * copying. It stores the source, a start offset and a length, and each read goes to the source at
 * call time.
 */
package collections;

import app.ui.compose.ComposeHelpers;

import immutable.PersistentListBase;

import ktcollections.AbstractReadOnlyList;

import java.util.List;

public final class ListRangeView extends AbstractReadOnlyList {
    public final PersistentListBase source;
    public final int offset;
    public final int size;

    public ListRangeView(PersistentListBase source, int fromIndex, int toIndex) {
        this.source = source;
        this.offset = fromIndex;
        ComposeHelpers.checkPositionIndexes(fromIndex, toIndex, source.getSize());
        this.size = toIndex - fromIndex;
    }

    @Override // ktcollections.AbstractReadOnlyList
    public final int getSize() {
        return this.size;
    }

    @Override // ktcollections.AbstractReadOnlyList
    public final Object get(int i) {
        ComposeHelpers.checkElementIndex(i, this.size);
        return this.source.get(this.offset + i);
    }

    @Override // ktcollections.AbstractReadOnlyList, java.util.List
    public final List subList(int i, int i2) {
        ComposeHelpers.checkPositionIndexes(i, i2, this.size);
        int i3 = this.offset;
        // The new bounds are added to this view's offset, so the new view points straight at the
        // source instead of wrapping this one. For example, offset 3 with subList(1, 4) gives a
        // view of source positions 4 to 6.
        return new ListRangeView(this.source, i + i3, i3 + i2);
    }
}
