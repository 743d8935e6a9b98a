package children

import androidx.fragment.app.Fragment

/**
 * The child screen [fragment] shows now: the last added child that is still added and not hidden
 * (a screen's grid and list children replace each other in one container), or null when it has
 * none yet.
 */
fun currentChildFragment(fragment: Fragment): Fragment? =
    fragment.childFragmentManager.fragments.lastOrNull { it.isAdded && !it.isHidden }
