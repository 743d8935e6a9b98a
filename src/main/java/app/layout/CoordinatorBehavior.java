/*
 * Base for per-child behaviors in a CoordinatorLayout, in which every hook does nothing or
 * declines, so subclasses override only the events they care about. Each boolean hook returns
 * false. onNestedScroll and onSaveInstanceState are the only hooks that produce a visible result.
 * The attach and detach callbacks let a subclass track the LayoutParams it belongs to.
 */
package app.layout;

import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {

	public CoordinatorBehavior() {}

	public void onAttachedToLayoutParams(LayoutParams layoutParams) {}

	public void onDetachedFromLayoutParams() {}

	public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View child, MotionEvent ev) {
		return false;
	}

	public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, View child, MotionEvent ev) {
		return false;
	}

	public boolean blocksInteractionBelow(View child) {
		return false;
	}

	public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View child, View dependency) {
		return false;
	}

	public void onViewRemoved(View child) {}

	public boolean onRequestChildRectangle(CoordinatorLayout coordinatorLayout, View child, View target) {
		return false;
	}

	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
		return false;
	}

	public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, int axes) {}

	public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child) {}

	public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {}

	public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, int dxConsumed, int dyConsumed, int type, int[] consumed) {
		// Adds this view's consumed distances into the shared array, index 0 for x and 1 for y,
		// keeping any values already there; with consumed {3, 0}, dxConsumed 5 and dyConsumed 2
		// the array becomes {8, 2}. The array must have at least two slots.
		consumed[0] += dxConsumed;
		consumed[1] += dyConsumed;
	}

	public boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
		return false;
	}

	public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View child, int layoutDirection) {
		return false;
	}

	public void onRestoreInstanceState(CoordinatorLayout parent, View child, Parcelable state) {}

	public Parcelable onSaveInstanceState(CoordinatorLayout parent, View child) {
		// Returns the shared empty state instead of null, so the base class always gives callers a
		// Parcelable.
		return View.BaseSavedState.EMPTY_STATE;
	}
}
