package app.navigation.destinations

import androidx.navigation.Navigator.Extras as j1_2
import android.net.Uri
import androidx.navigation.NavOptions as L_2

/** [NavTarget] for opening an external URI in a Custom Tab. */
data class CustomTabsDestination(
    val uri: Uri,
    val navOptions: L_2? = null,
    val navigatorExtras: j1_2? = null,
) : NavTarget
