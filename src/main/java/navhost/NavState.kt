package navhost

import android.os.Bundle
import com.synotec.core.features.navigation.types.NavigationType

/**
 * The nav host's current destination: its resource id and arguments, how it was opened (read from
 * the "navigationType" argument) and the id of the item it shows (the "item" argument), if any.
 */
data class NavState(
    val resId: Int,
    val args: Bundle?,
    val type: NavigationType?,
    val itemId: Int?,
)
