/*
 * Forwards each change of the fragment's view lifecycle owner, including null, to the host between
 * onCreate and onDestroy.
 */
package app.setup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.dispatch3.FragmentComponent

class ViewLifecycleObserver(
    private val host: FragmentComponent,
) : DefaultLifecycleObserver {
    /**
     * A single instance is kept so that removeObserver detaches the exact observer that
     * observeForever attached.
     */
    private val observer = Observer<LifecycleOwner?>(host::onViewLifecycleOwnerChanged)

    override fun onCreate(owner: LifecycleOwner) {
        host.fragment.viewLifecycleOwnerLiveData.observeForever(observer)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        host.fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
    }
}
