package tutorialstate

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/** The popup tutorial screen's class (com.synotec.source.tutorial.ui.popup). */
private const val POPUP_TUTORIAL_FRAGMENT = "com.synotec.source.tutorial.ui.popup.PopupTutorialFragment"

/**
 * Whether a popup tutorial other than this fragment is shown: a popup tutorial dialog among the
 * fragments beside this one.
 */
fun Fragment.isPopupTutorialActive(): Boolean {
    val fragments = if (isAdded) parentFragmentManager.fragments else return false
    return fragments.any { it !== this && it is DialogFragment && it.javaClass.name == POPUP_TUTORIAL_FRAGMENT && it.isAdded && !it.isRemoving }
}
