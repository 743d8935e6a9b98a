package com.belrelia.sdk.ui.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Whether a permission is granted; a denied one tells if a rationale should be shown first.
 */
sealed interface PermissionStatus

object PermissionGranted : PermissionStatus

data class PermissionDenied(val shouldShowRationale: Boolean) : PermissionStatus

/** False when granted; for a denied permission, whether the system asks for a rationale. */
val PermissionStatus.shouldShowRationale: Boolean
    get() = when (this) {
        PermissionGranted -> false
        is PermissionDenied -> shouldShowRationale
    }

/**
 * The status of one [permission] as a compose state, read from [context] and, for the rationale,
 * from [activity]. The status is read again by [refreshPermissionStatus]; [launcher] asks the user.
 */
class PermissionStateHolder(
    val permission: String,
    private val context: Context,
    private val activity: Activity,
) {
    private val _status = mutableStateOf(readStatus())

    val status: State<PermissionStatus> get() = _status

    /** Set while the screen asking for the permission is shown. */
    var launcher: ActivityResultLauncher<String>? = null

    fun refreshPermissionStatus() {
        _status.value = readStatus()
    }

    private fun readStatus(): PermissionStatus =
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            PermissionGranted
        } else {
            PermissionDenied(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
        }
}

/**
 * Reads [state]'s status again each time the lifecycle reaches [lifecycleEvent] (on resume when
 * null), so a permission changed in the system settings is seen on return.
 */
@Composable
fun PermissionEffect(state: PermissionStateHolder, lifecycleEvent: Lifecycle.Event?) {
    val event = lifecycleEvent ?: Lifecycle.Event.ON_RESUME
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(state, lifecycle, event) {
        val observer = LifecycleEventObserver { _, current ->
            // A granted permission can only be revoked with the app restarted, so it is not read again.
            if (current == event && state.status.value != PermissionGranted) {
                state.refreshPermissionStatus()
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}
