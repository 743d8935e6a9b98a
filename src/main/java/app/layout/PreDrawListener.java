/*
 * Before each draw, asks the layout to recompute its child views with argument 0, then returns
 * true so that the pending draw goes ahead.
 */
package app.layout;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	public final CoordinatorLayout layout;

	public PreDrawListener(CoordinatorLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onPreDraw() {
		this.layout.onChildViewsChanged(0);
		return true;
	}
}
