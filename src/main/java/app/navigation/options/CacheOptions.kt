package app.navigation.options

import android.view.View
import androidx.fragment.app.Fragment
import app.flow.BackClickListener
import com.synotec.core.features.navigation.types.NavigationType

/**
 * How a screen was opened ([navigationType]), which decides what its top bar's navigation button
 * does.
 */
open class CacheOptions(val navigationType: NavigationType?) {

    /**
     * The navigation button's listener: back, as the navigation type allows (see
     * [BackClickListener]).
     */
    open fun createClickListener(fragment: Fragment, showBackButton: Boolean, showCloseButton: Boolean): View.OnClickListener =
        BackClickListener(this, fragment, showBackButton, showCloseButton)
}
