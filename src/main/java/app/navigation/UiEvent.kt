package app.navigation

import android.content.Intent
import app.navigation.destinations.NavRoute
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.presents.data.model.Item
import navhost.NavState

/** What the activity and the nav host tell StartNavViewModel. */
sealed interface UiEvent

/** The activity's (launch) intent; read for start-up routes once the nav host is ready. */
data class IntentUpdated(val intent: Intent?) : UiEvent

/** An intent delivered while the activity runs. */
data class NewIntent(val intent: Intent?) : UiEvent

/** The nav host has its graph; isRestored when it came back with a saved back stack. */
data class NavHostReady(val isRestored: Boolean) : UiEvent

/**
 * The main activity's spelling: it sends NavHostReady once the content update at start has ended
 * (the start trace runs from that sync to navigation), with whether the activity was restored.
 */
typealias NavigationRequestFlag = NavHostReady

/** Routes to open now, even while start-up loading runs. */
data class NavigationRequested(val destinations: List<NavRoute>) : UiEvent

/** The nav host moved to a new destination. */
data class DestinationChanged(val target: NavState) : UiEvent

/** A request put on the navigation bus. */
data class NavigateTo(val direction: NavigationRequest) : UiEvent

/** The app restarts into a sub-root (null for the main root). */
data class SubRootReset(val subRoot: Item?) : UiEvent

/** A bottom menu item was chosen: its destination opens. */
data class BottomMenuItemClicked(val item: BottomMenuItem) : UiEvent

/** The spelling the activity's sub-root handling uses. */
typealias NavigationEvent = SubRootReset
