package com.synotec.source.feature.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.navigation.DestinationChanged
import app.navigation.NavEventCollector
import app.navigation.NavHostStateCollector
import app.navigation.PostponedDialog
import app.navigation.StartNavViewModel
import app.navigation.SubRootCollector
import app.navigation.SubRootListener
import app.navigation.SubRootReset
import app.navigation.ViewModelProvider
import app.navigation.destinations.Destination
import app.navigation.destinations.navigateTo
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import dagger.hilt.android.AndroidEntryPoint
import features.FeatureLocator
import javax.inject.Inject
import kotlinx.coroutines.launch
import navhost.NavState
import subroot.SubRootHolder

/**
 * The activity's nav host: it sets the app's graph (with each feature's graph), reports destination changes to the
 * activity-scoped StartNavViewModel (the activity reports readiness once the content is loaded),
 * carries out the routes that view model emits, and shows dialogs postponed in a destination's
 * args once that destination is reached.
 */
@AndroidEntryPoint(NavHostFragment::class)
class AegNavHostFragment : Hilt_AegNavHostFragment(), SubRootListener {

    @Inject lateinit var subRootHolder: SubRootHolder

    /** The app's features, whose navigation handlers give their graphs. */
    @Inject lateinit var features: FeatureLocator

    @Suppress("UNCHECKED_CAST")
    val viewModel: StartNavViewModel by createViewModelLazy(
        StartNavViewModel::class,
        { ViewModelProvider(this, 0)() as ViewModelStore },
        { ViewModelProvider(this, 1)() as CreationExtras },
        { ViewModelProvider(this, 2)() as Factory },
    )

    private val destinationListener = NavController.OnDestinationChangedListener { _, destination, arguments ->
        onDestinationChanged(destination, arguments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on every creation: after a restore the controller rebuilds its saved back stack on
        // this graph. Each feature's destinations join the app's graph.
        navController.graph = navController.navInflater.inflate(R.xml.nav_graph).apply {
            features.navigationHandlers.forEach { addAll(it.resolveNavGraph(this@AegNavHostFragment)) }
        }
        navController.addOnDestinationChangedListener(destinationListener)
        lifecycleScope.launch { NavEventCollector(this@AegNavHostFragment).invoke(this) }
        lifecycleScope.launch {
            NavHostStateCollector(viewModel.navigationEvents, this@AegNavHostFragment, this@AegNavHostFragment).invoke(this)
        }
        lifecycleScope.launch { SubRootCollector(this@AegNavHostFragment, this@AegNavHostFragment).invoke(this) }
    }

    override fun onDestroy() {
        navController.removeOnDestinationChangedListener(destinationListener)
        super.onDestroy()
    }

    private fun onDestinationChanged(destination: NavDestination, arguments: Bundle?) {
        val type = arguments?.let {
            BundleCompat.getSerializable(it, KEY_NAVIGATION_TYPE, NavigationType::class.java)
        }
        val item = arguments?.let { BundleCompat.getParcelable(it, KEY_ITEM, Item::class.java) }
        viewModel.onAction(DestinationChanged(NavState(destination.id, arguments, type, item?.id)))
        // Dialogs postponed in this destination's args open now, once, in the order stored.
        val postponed = arguments?.let { readPostponedDialogs(it) } ?: return
        arguments.remove(KEY_POSTPONED_DIALOGS)
        val entry = navController.currentBackStackEntry ?: return
        if (entry.savedStateHandle.get<Boolean>(KEY_POSTPONED_SHOWN) == true) return
        entry.savedStateHandle[KEY_POSTPONED_SHOWN] = true
        for (dialog in postponed) navController.navigateTo(dialog)
    }

    /** Opens the saved target again unless the host already shows it. */
    fun restoreNavigation(state: NavState) {
        if (navController.currentDestination?.id == state.resId) return
        navController.navigateTo(Destination(state.resId, state.args ?: Bundle()))
    }

    /** True when the graph's destination with this id is shown as a dialog. */
    fun isDialog(resId: Int): Boolean = findDestination(navController.graph, resId) is DialogFragmentNavigator.Destination

    private fun findDestination(graph: NavGraph, resId: Int): NavDestination? {
        graph.findNode(resId)?.let { return it }
        for (node in graph) {
            if (node is NavGraph) findDestination(node, resId)?.let { return it }
        }
        return null
    }

    private var shownSubRoot: Item? = null
    private var subRootSeen = false

    /** A sub-root other than the one shown so far restarts navigation from the graph's start. */
    override fun onSubRoot(subRoot: Item?, fragment: AegNavHostFragment) {
        if (subRootSeen && subRoot != shownSubRoot) {
            navController.popBackStack(navController.graph.startDestinationId, false)
        }
        subRootSeen = true
        shownSubRoot = subRoot
    }

    companion object {
        private const val KEY_POSTPONED_DIALOGS = "POSTPONED_DIALOGS"
        private const val KEY_POSTPONED_SHOWN = "POSTPONED_DIALOGS_SHOWN"
        private const val KEY_NAVIGATION_TYPE = "navigationType"
        private const val KEY_ITEM = "item"

        /** The dialogs stored in a destination's args, or null when it holds none. */
        @JvmStatic
        fun readPostponedDialogs(args: Bundle): List<Destination>? =
            BundleCompat.getParcelableArrayList(args, KEY_POSTPONED_DIALOGS, PostponedDialog::class.java)
                ?.map { Destination(it.resId, it.args) }

        /** Stores dialogs in a destination's args, to open when it is reached. */
        @JvmStatic
        fun writePostponedDialogs(args: Bundle, dialogs: List<Destination>) {
            args.putParcelableArrayList(
                KEY_POSTPONED_DIALOGS,
                ArrayList<Parcelable>(dialogs.map { PostponedDialog(it.resId, it.args) }),
            )
        }
    }
}
