package extensions

import androidx.fragment.app.Fragment

/**
 * Whether a screen's toggle is on: only while the screen is added, shown and its view is up;
 * read anew on each call.
 */
fun resolveEnabled(fragment: Fragment): Boolean =
    fragment.isAdded && !fragment.isHidden && fragment.view != null
