/*
 * Wraps an adapter's item click listener, so each item click first reaches the original listener
 * and is then passed to c_2.c with the mapping and both views.
 */
package app.viewtracking

import android.view.View
import android.widget.AdapterView
import java.lang.ref.WeakReference
import app.viewtracking.c_2

internal class AdapterItemClickWrapper : AdapterView.OnItemClickListener {
    var onItemClickListener: AdapterView.OnItemClickListener? = null
    lateinit var mapping: qa.c_2
    lateinit var hostView: WeakReference<View>
    lateinit var adapterView: WeakReference<AdapterView<*>>
    var isTracking = false

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        onItemClickListener?.onItemClick(parent, view, position, id)

        // Both views are held weakly, so if either has been collected, the c_2.c call is skipped;
        // the original listener has already run by then.
        val clickedHostView = hostView.get() ?: return
        val hostViewRoot = adapterView.get() ?: return
        c_2.c(mapping, clickedHostView, hostViewRoot)
    }
}
