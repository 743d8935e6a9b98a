/*
 * Wraps a view's click listener, so each click runs the original listener and then passes the
 * mapping, host view and root view to c_2.c.
 */
package app.viewtracking

import Fa.a_2
import android.view.View
import java.lang.ref.WeakReference
import app.viewtracking.c_2

class ClickListenerWrapper : View.OnClickListener {
    var onClickListener: View.OnClickListener? = null
    lateinit var mapping: qa.c_2
    lateinit var hostView: WeakReference<View>
    lateinit var rootView: WeakReference<View>
    var isTracking = false

    override fun onClick(view: View) {
        // When a_2.b reports true, the whole click is dropped, including the original listener.
        if (a_2.b(this)) {
            return
        }

        // Any throwable, even one from the wrapped listener, goes to a_2.a instead of propagating.
        try {

            onClickListener?.onClick(view)

            val clickedHostView = hostView.get() ?: return
            val hostViewRoot = rootView.get() ?: return
            c_2.c(mapping, clickedHostView, hostViewRoot)

        } catch (e: Throwable) {
            a_2.a(this, e)
        }
    }
}
