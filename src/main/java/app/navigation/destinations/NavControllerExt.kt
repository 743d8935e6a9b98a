package app.navigation.destinations

import androidx.navigation.NavController

/** Navigates to the destination's resource id with its args, options and navigator extras. */
fun NavController.navigateTo(destination: Destination) {
    navigate(destination.resId, destination.args, destination.navOptions, destination.navigatorExtras)
}
