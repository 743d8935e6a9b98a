package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import refresh.RefreshNotifier

/**
 * Runs [action] on every refresh signal of [notifier] while [fragment]'s view lives; the
 * observation ends with the view, so a recreated view observes anew.
 */
fun observeRefresh(fragment: Fragment, notifier: RefreshNotifier, action: () -> Unit) {
    notifier.observe(fragment.viewLifecycleOwner.lifecycleScope, action)
}
