package app.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import app.navigation.destinations.Destination
import app.navigation.destinations.NavRoute
import com.synotec.source.R
import app.navigation.destinations.RequestDispatcher
import app.navigation2.TaggedHolder
import app.presents.ItemVisibilityFilter

import com.synotec.core.features.navigation.types.NavigationType
import app.navigation.StartIntentRoutes as q_2
import dispatch.DispatcherProvider
import features.FeatureLocator
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import performance.PerformanceManager
import screen.orientation.OrientationService
import screen.orientation.ScreenOrientation
import subroot.SubRootHolder

/**
 * Drives start-up navigation, menu items and the selected root item for the nav host; all state
 * lives in one ViewState flow.
 */
class StartNavViewModel(
        private val savedStateHandle: SavedStateHandle,
        private val navigator: RequestDispatcher,
        private val subRootHolder: SubRootHolder,
        private val orientationService: OrientationService,
        private val featureLocator: FeatureLocator,
        private val itemsProvider: BottomMenuItems,
        private val analytics: ItemVisibilityFilter?,
        private val logger: TaggedHolder?,
        private val pushService: q_2,
        private val dispatchers: DispatcherProvider,
        private val performanceManager: PerformanceManager
) : ViewModel() {
  private val state = MutableStateFlow(ViewState())
  val readOnlyState = state.asStateFlow()
  /**
   * Holds routes pushed by NavigationRequested; these bypass the isLoading wait applied to
   * navigator requests.
   */
  private val pendingNavigation = MutableSharedFlow<List<NavRoute>>()

  // Merge postponed navigation with the requests coming from the navigator, each resolved to its
  // route by the features once loading has ended (a request asked while loading waits for it).
  // settings: listened to from the view model's creation, so each start-up ask (the tutorial's,
  // then the update check's) reaches it, not only the last one the bus replays.
  val navigationEvents =
          merge(pendingNavigation, navigator.requests
                  .map { requests -> readOnlyState.first { !it.isLoading }; requests.mapNotNull { featureLocator.routeFor(it) } })
          .filter { it.isNotEmpty() }
          .shareIn(
                  scope = viewModelScope,
                  started = SharingStarted.Eagerly,
                  replay = 0
          )
  /**
   * Non-null once the menu items collector is running; NavHostReady starts it only when this is
   * null.
   */
  private var navigationJob: Job? = null

  /** Set once start-up navigation has run (navigateOnAppStart); a sub-root reset clears it. */
  private val startNavigated = java.util.concurrent.atomic.AtomicBoolean(false)

  /** The activity's spelling of navigationEvents. */
  val navEvents get() = navigationEvents

  /** Hands the activity's launch or new intent to onAction. */
  fun handleIntent(event: UiEvent) = onAction(event)

  fun dispatchEvent(event: UiEvent) = onAction(event)

  /**
   * Runs once on a fresh start: stops the start-up traces, enqueues routes derived from the
   * current intent, then clears isLoading so navigator requests waiting on it go on.
   */
  private suspend fun navigateOnAppStart() {
    // The splash (start-up done) and the activity (content updated) both report the host ready:
    // with no content yet there is no root and the later report goes on; once one has gone on, the
    // other does nothing, so a dialog asked at start is not closed by the root opened again.
    val root = itemsProvider.rootDestination() ?: return
    if (!startNavigated.compareAndSet(false, true)) return
    performanceManager.stopTrace("app_start_sync_to_navigation")
    performanceManager.stopTrace("app_start_to_navigation")
    // The root item's screen takes the splash's place; the intent's routes open over it.
    val home = (root as? Destination)?.copy(navOptions = NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build())
    pendingNavigation.emit(listOf(home ?: root))
    val intent = readOnlyState.value.intent
    // The routes are enqueued before isLoading turns false, so they are already queued when the
    // wait ends.
    navigator.enqueueAll(coroutineScope { pushService.routesFor(intent) })
    state.update { it.copy(isLoading = false) }
  }

  fun onAction(event: UiEvent) {
    when (event) {
      is IntentUpdated -> {
        state.update { it.copy(intent = event.intent) }
      }
      is NewIntent -> {
        val intent = event.intent
        state.update { it.copy(intent = intent) }
        // Once loaded, routes from a new intent are enqueued right away; while loading, only the
        // stored intent changes here and start-up enqueues its routes.
        if (!readOnlyState.value.isLoading) {
          viewModelScope.launch(dispatchers.io) {
            navigator.enqueueAll(coroutineScope { pushService.routesFor(intent) })
          }
        }
      }
      is NavHostReady -> {
        if (navigationJob == null) {
          navigationJob = viewModelScope.launch(dispatchers.io) {
            itemsProvider.items.collect { items -> state.update { it.copy(menuItems = items) } }
          }
        }
        // A restored host keeps its own back stack, so start-up navigation is skipped and loading
        // just ends.
        if (event.isRestored) {
          state.update { it.copy(isLoading = false) }
        } else {
          viewModelScope.launch(dispatchers.io) { navigateOnAppStart() }
        }
      }
      is NavigationRequested -> {
        viewModelScope.launch { pendingNavigation.emit(event.destinations) }
      }
      is DestinationChanged -> {
        val currentNavState = readOnlyState.value.target
        // Both flags are true when there was no previous target, so the first destination always
        // resets orientation.
        val isSameRoot = currentNavState?.resId == event.target.resId
        val isTypeChanged = currentNavState?.type != event.target.type
        if (!isSameRoot || isTypeChanged) {
          orientationService.setOrientation(ScreenOrientation.DEFAULT)
        }

        state.update {
          // Only Root destinations change the selected item; other types keep the previous
          // selection.
          val rootItemId = event.target.takeIf { target -> target.type == NavigationType.Root }?.itemId
          val selectedItemId =
                  if (rootItemId != null) {
                    // Persisted so the selection survives process death.
                    savedStateHandle["SELECTED_ITEM_ID"] = rootItemId
                    rootItemId
                  } else it.selectedItemId
          it.copy(target = event.target, selectedItemId = selectedItemId)
        }
      }
      is BottomMenuItemClicked -> {
        viewModelScope.launch { pendingNavigation.emit(listOf(event.item.destination)) }
      }
      is NavigateTo -> {
        navigator.navigate(event.direction)
      }
      is SubRootReset -> {
        // Resets all state, including isLoading back to its default; navigationJob is cleared so
        // the next NavHostReady starts a new items collector.
        state.update { ViewState() }
        navigationJob?.cancel()
        navigationJob = null
        startNavigated.set(false)
        savedStateHandle.set<Int>("SELECTED_ITEM_ID", null)
        subRootHolder.update(event.subRoot)
      }
    }
  }

}
