package app.navigation.destinations

import android.util.Log
import androidx.navigation.NavController

/**
 * Navigates to the destination's resource id with its args, options and navigator extras. A
 * destination the app's graph does not hold (its screen is not in the build) is logged and skipped.
 */
fun NavController.navigateTo(destination: Destination) {
    if (graph.findNode(destination.resId) == null) {
        Log.w("Navigation", "No screen in the graph for destination 0x${Integer.toHexString(destination.resId)}")
        return
    }
    navigate(destination.resId, destination.args, destination.navOptions, destination.navigatorExtras)
}
