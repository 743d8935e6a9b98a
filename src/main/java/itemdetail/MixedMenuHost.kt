package itemdetail

/** A screen that shows the mixed menu through [mixedViewModel] (MixedMenuFragment). */
interface MixedMenuHost {
    val mixedViewModel: MixedMenuViewModel
}
