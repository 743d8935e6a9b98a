/*
 * NavRoute pairing a resource id with its Bundle arguments, with nav options and extras defaulting
 * to null.
 */
package app.navigation.destinations

import androidx.navigation.Navigator.Extras as j1_2
import android.os.Bundle
import androidx.navigation.NavOptions as L_2

data class Destination(
    val resId: Int,
    val args: Bundle,
    val navOptions: L_2? = null,
    val navigatorExtras: j1_2? = null,
) : NavRoute
