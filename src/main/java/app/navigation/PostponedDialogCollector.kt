/*
 * Applies navigation flow values to the host fragment in one of two modes chosen by id: 0 restores
 * a NavState, and any other id navigates to a list of routes. In route mode, a lone destination
 * equal to the current target is dropped. A batch of several destinations that includes dialogs is
 * split up. Each dialog is appended to the postponed dialogs held in the args of the non-dialog
 * before it, and only the non-dialogs are navigated.
 */
package app.navigation

import android.os.Bundle
import app.navigation.destinations.Destination
import app.navigation.destinations.NavRoute
import app.navigation.destinations.navigateTo
import com.synotec.source.feature.navigation.AegNavHostFragment
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger as AppLogger
import navhost.NavState

class PostponedDialogCollector(
    private val fragment: AegNavHostFragment,
    private val id: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (id) {
            0 -> {
                fragment.restoreNavigation(value as NavState)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val destinations = (value as List<NavRoute>).mapNotNull { it as? Destination }
                val currentNavState = fragment.viewModel.readOnlyState.value.target
                // Non-null only when exactly one destination remains; zero or several give null.
                val destinationToNavigate = destinations.singleOrNull()
                if (currentNavState != null && destinationToNavigate != null &&
                        currentNavState.resId == destinationToNavigate.resId &&
                        currentNavState.args.contentEquals(destinationToNavigate.args)) {
                    return
                }
                if (destinationToNavigate == null && destinations.any { fragment.isDialog(it.resId) }) {
                    val nonDialogs = arrayListOf<Destination>()
                    // Seeded with the current target's args unless that target is itself a dialog.
                    // This lets a dialog at the head of the batch attach to the screen already
                    // shown.
                    var args: Bundle? = currentNavState
                            ?.takeIf { !fragment.isDialog(it.resId) }
                            ?.args
                    // Dialog destinations are stored in the args of the preceding non-dialog destination
                    for (item in destinations) {
                        if (!fragment.isDialog(item.resId)) {
                            nonDialogs.add(item)
                            args = item.args
                            continue
                        }
                        if (args == null) {
                            AppLogger.debug("Skipping dialog destination as it can't be postponed and will be skipped. resId: ${item.resId}, args: ${item.args}")
                            continue
                        }
                        // Appends to dialogs already postponed in that bundle. For example, screen
                        // A, dialog D1, dialog D2 leaves A's args holding [D1, D2].
                        AegNavHostFragment.writePostponedDialogs(
                            args,
                            AegNavHostFragment.readPostponedDialogs(args).orEmpty() + item
                        )
                    }
                    val navController = fragment.navController
                    // Runs only after every bundle was written, so each screen opens with its
                    // postponed dialogs already in its args.
                    for (item in nonDialogs) navController.navigateTo(item)
                    return
                }
                // Reached for a lone destination that differs from the current target, or for a
                // batch with no dialogs; every destination is navigated in list order.
                val navController = fragment.navController
                for (item in destinations) {
                    navController.navigateTo(item)
                }
            }
        }
    }

    // Compares two bundles by their keys and values
    private fun Bundle?.contentEquals(other: Bundle?): Boolean {
        // Two nulls count as equal and a single null as unequal. Otherwise the key sets must match
        // before values are compared key by key with equals.
        if (this == null || other == null) return this == other
        val keys = keySet()
        if (keys != other.keySet()) return false
        return keys.all { key -> get(key) == other.get(key) }
    }
}
