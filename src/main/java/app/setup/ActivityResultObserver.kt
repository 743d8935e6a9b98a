/*
 * Registers a launcher for multiple-permission requests when the owner is created, and clears it
 * again on destroy. Each result is emitted through ResultEmitter on the activity's lifecycleScope.
 */
package app.setup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ActivityResultObserver(
    private val holder: PermissionRequester,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        val context = holder.context
        if (context is FragmentActivity) {
            val permissionContract = ActivityResultContracts.RequestMultiplePermissions()
            // registerForActivityResult must be called before the activity is started, which is
            // why this runs in onCreate. A context that is not a FragmentActivity leaves the
            // launcher null.
            holder.activityLauncher =
                context.registerForActivityResult(permissionContract) { result ->
                    context.lifecycleScope.launch { ResultEmitter(holder, result).emit() }
                }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Dropping the reference means later callers see null instead of a launcher bound to the
        // destroyed activity.
        holder.activityLauncher = null
    }
}
