/*
 * Watches a view's layout and, when its bounds move or resize, queues a TaskRunnable with code 28
 * for the carousel layout manager.
 */
package app.carousel;

import android.view.View;

import app.task.TaskRunnable;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Posts a task for the layout manager when the view's bounds change.
 */
public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener
{
    public final CarouselLayoutManager manager;

    public CarouselLayoutChangeListener(final CarouselLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        // Layout passes that leave all four edges unchanged return early, so no task is queued for
        // them.
        if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
            return;
        }
        // View.post runs the task later from the view's message queue, not inside this layout
        // callback.
        view.post(new TaskRunnable(28, this.manager));
    }
}
