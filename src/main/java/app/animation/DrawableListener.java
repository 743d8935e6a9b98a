/*
 * Callbacks for a drawable load starting, finishing and being cleared, each of which does nothing
 * unless overridden.
 */
package app.animation;

import android.graphics.drawable.Drawable;

public interface DrawableListener {

	default void onLoadStart(Drawable placeholder) {}

	default void onLoadEnd(Drawable result) {}

	default void onLoadCleared(Drawable placeholder) {}
}
