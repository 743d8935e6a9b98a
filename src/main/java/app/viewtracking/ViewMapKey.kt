/*
 * Pairs a string key with a weakly held view, so getView returns null once the view has been
 * garbage-collected.
 */
package app.viewtracking

import android.view.View
import java.lang.ref.WeakReference

internal class ViewMapKey(view: View, private val viewMapKey: String) {
    private val viewRef: WeakReference<View> = WeakReference(view)

    fun getView(): View? {
        return viewRef.get()
    }

    fun getViewMapKey(): String {
        return viewMapKey
    }
}
