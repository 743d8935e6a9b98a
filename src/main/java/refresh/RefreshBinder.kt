package refresh

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/** Ties a screen's reload to its view: the screen loads when it starts and on every refresh. */
object RefreshBinder {
    /**
     * Runs [action] each time [fragment]'s view reaches STARTED, and on every [notifier] signal
     * while it stays started; nothing runs while the view is stopped.
     */
    @JvmStatic
    fun bindRefresh(fragment: Fragment, notifier: RefreshNotifier, action: () -> Any?) {
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                action()
                notifier.observe(this) { action() }
            }
        }
    }
}
