/*
 * Tracks internet connectivity. At construction it records whether any active network exists and
 * registers a callback for networks that have internet capability. It exposes a flow of
 * availability booleans, and onAvailable runs caller work when the network returns, scoped to a
 * lifecycle.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.connectivity.ConnectivityCallback
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import dispatch.DispatcherProvider as AppSettings
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

class NetworkMonitor(
    context: Context,
    settings: AppSettings
) {
    /**
     * replay = 1 gives each new collector the latest value, and up to 5 further emissions are
     * buffered for slow collectors.
     */
    val events = MutableSharedFlow<Boolean>(extraBufferCapacity = 5, replay = 1)

    var offlineSince = 0L
    var isOffline = false
    var wasConnected = false

    init {

        val callback = ConnectivityCallback(1, this)
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()

        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager

        // True when no active network exists at construction time; onAvailable uses this as its
        // starting state.
        isOffline = when {
            else -> connectivityManager.activeNetwork == null
        }


        connectivityManager.registerNetworkCallback(
            request,
            callback
        )

    }

    /**
     * Runs [block] on the owner's main thread each time the network comes back after being lost,
     * while the owner's lifecycle lasts. The replayed last event alone does not run it.
     */
    fun onAvailable(owner: LifecycleOwner, block: () -> Unit) {
        owner.lifecycleScope.launch {
            // Each collector keeps its own offline flag, so collectors do not share state with
            // each other.
            var offline = isOffline
            events.collect { available ->
                if (available && offline) block()
                // For the events false, true, true, block runs once: on the first true. The second
                // true finds offline already false.
                offline = !available
            }
        }
    }
}
