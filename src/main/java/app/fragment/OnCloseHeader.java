/*
 * Menu event carrying the id of the header to close. equals and hashCode use only itemId, so
 * OnCloseHeader(3) equals any other OnCloseHeader(3).
 */
package app.fragment;

import app.event.MenuEvent;

public final class OnCloseHeader extends MenuEvent {
    public final int itemId;

    public OnCloseHeader(int itemId) {
        this.itemId = itemId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof OnCloseHeader) ? false : this.itemId == ((OnCloseHeader) obj).itemId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.itemId);
    }

    @Override
    public final String toString() {
        return new StringBuilder("OnCloseHeader(itemId=").append(this.itemId).append(')').toString();
    }
}
