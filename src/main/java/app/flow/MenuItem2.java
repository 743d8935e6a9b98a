/*
 * Contract for a menu entry: a boxed icon id plus its click listener.
 */
package app.flow;

import android.view.View;

public interface MenuItem2 {
    Integer getIcon();

    View.OnClickListener getOnClickListener();
}
