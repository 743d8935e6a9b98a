/*
 * Menu entry whose icon is chosen by a numeric id, with a listener fixed at construction.
 */
package app.flow;

import android.view.View;

public final class MenuItemImpl implements MenuItem2 {
    public final int id;
    public final View.OnClickListener listener;

    public MenuItemImpl(View.OnClickListener listener, int id) {
        this.id = id;
        this.listener = listener;
    }

    @Override
    public final Integer getIcon() {
        // Id 0 selects one icon; every other id, including negative ones, gets the second.
        switch (this.id) {
            case 0:
                return Integer.valueOf(2131231385);
            default:
                return Integer.valueOf(2131231367);
        }
    }

    @Override
    public final View.OnClickListener getOnClickListener() {
        // Both branches return the same listener, whatever the id.
        switch (this.id) {
            case 0:
                return this.listener;
            default:
                return this.listener;
        }
    }
}
