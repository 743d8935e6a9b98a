package itemdetail

import app.navigation.destinations.RequestDispatcher

/** A screen that shows the mixed menu through [mixedViewModel] (MixedMenuFragment). */
interface MixedMenuHost {
    val mixedViewModel: MixedMenuViewModel

    /** Opens what the menu's entries and links lead to. */
    val navigator: RequestDispatcher
}
