/*
 * Holds the permission launcher, its context and a shared flow of permission results. Its
 * ActivityResultObserver fills and clears the launcher.
 */
package app.setup

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PermissionRequester(
    appCompatContext: Context,
) {
    var activityLauncher: ActivityResultLauncher<Array<String>>? = null

    val context: Context = appCompatContext

    /**
     * With no replay, a result emitted while nothing collects is lost.
     */
    val channel = MutableSharedFlow<Map<String, Boolean>>()

    val channelFlow = channel.asSharedFlow()

    val lifecycleObserver: ActivityResultObserver = ActivityResultObserver(this)

    /** The main activity's spelling of lifecycleObserver. */
    val observer get() = lifecycleObserver
}
