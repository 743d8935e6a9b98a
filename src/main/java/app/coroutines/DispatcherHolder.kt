package app.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatch.DispatcherProvider
import kotlinx.coroutines.Job
import refresh.NavigationRouter

/** A view model that runs its work on [dispatchers] and reloads when [refreshNotifier] signals. */
interface DispatcherHolder {
    val dispatchers: DispatcherProvider
    val refreshNotifier: NavigationRouter
}

/** Runs [action] on every later refresh signal for as long as the view model lives. */
fun <T> T.observeRefresh(action: () -> Unit): Job where T : ViewModel, T : DispatcherHolder =
    refreshNotifier.observe(viewModelScope, action)
