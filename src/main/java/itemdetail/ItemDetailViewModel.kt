/*
 * Holds the state of an item detail screen. The item, how the screen was opened and optional
 * navigation params are read from saved state when the ViewModel is built. Events passed to
 * onEvent start coroutines that look up a match for an item, confirm a target or log a selection.
 * The selected match is filtered by the current query, joined with the header item and the current
 * error, and published as one StateFlow. Refresh notifications registered at construction go
 * through the same onEvent path.
 */
package itemdetail

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.DispatcherHolder
import app.coroutines.observeRefresh
import dispatch.DispatcherProvider
import app.navigation.destinations.RequestDispatcher as Navigator
import app.analytics.AnalyticsManager as BindingDelegate
import app.header.HeaderItemStorage
import app.holder.ViewModelHolder
import app.data2.EventSource
import app.data2.findMatch
import app.presents.PresentsTopicFilter
import app.presents.filter
import refresh.NavigationRouter
import app.lineup.ItemDetailArgs
import app.settings2.HasSearchBarSetting.DEFAULT as itemMatcher
import features.FeatureLocator
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ItemDetailViewModel
constructor(
    private val itemsProvider: EventSource,
    private val dataSource: PresentsTopicFilter,
    private val interactor: ViewModelHolder,
    private val tracker: BindingDelegate,
    private val navigator: Navigator,
    private val featureLocator: FeatureLocator,
    private val headerItemStorage: HeaderItemStorage,
    private val detailNavigator: Navigator,
    override val dispatchers: DispatcherProvider,
    override val refreshNotifier: NavigationRouter,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), DispatcherHolder {

    // Navigation arguments read from the saved state
    private val args = run {
        // The ViewModel cannot be built without an "item" entry, and a missing key throws
        // IllegalArgumentException at construction.
        require(savedStateHandle.contains("item")) {
            "Required argument \"item\" is missing and does not have an android:defaultValue"
        }
        // This checks the class, not the stored value, so it passes or fails the same way for
        // every instance.
        if (!Parcelable::class.java.isAssignableFrom(Item::class.java) &&
            !Serializable::class.java.isAssignableFrom(Item::class.java)
        ) {
            throw UnsupportedOperationException(
                Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // The key being present is not enough, because a stored null also fails here.
        val item = requireNotNull(savedStateHandle.get<Item>("item")) {
            "Argument \"item\" is marked as non-null but was passed a null value"
        }
        require(savedStateHandle.contains("navigationType")) {
            "Required argument \"navigationType\" is missing and does not have an android:defaultValue"
        }
        if (!Parcelable::class.java.isAssignableFrom(NavigationType::class.java) &&
            !Serializable::class.java.isAssignableFrom(NavigationType::class.java)
        ) {
            throw UnsupportedOperationException(
                NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        val navigationType = requireNotNull(savedStateHandle.get<NavigationType>("navigationType")) {
            "Argument \"navigationType\" is marked as non-null but was passed a null value"
        }
        // Unlike item and navigationType, this argument is optional: a missing key gives null, and
        // a present key holding null is accepted too.
        val navigationParams: NavigationParams?
        if (savedStateHandle.contains("navigationParams")) {
            if (!Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) &&
                !Serializable::class.java.isAssignableFrom(NavigationParams::class.java)
            ) {
                throw UnsupportedOperationException(
                    NavigationParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            navigationParams = savedStateHandle.get<NavigationParams>("navigationParams")
        } else {
            navigationParams = null
        }
        // The navigation type is stored under the name openedBy.
        ItemDetailArgs(
            item = item,
            openedBy = navigationType,
            navigationParams = navigationParams
        )
    }
    // This starts empty, so the first match is filtered with an empty query until QueryChanged
    // arrives.
    private val queryFlow = MutableStateFlow("")
    // This stays null until the first lookup finishes, and filterNotNull drops those values, so
    // uiState keeps its initial value until then.
    private val selectedFlow = MutableStateFlow<ItemMatchResultWithTarget?>(null)
    // Inside this ViewModel, only DismissError writes to this, and it sets it to null.
    private val errorFlow = MutableStateFlow<ApplicationException?>(null)

    // Collection starts at construction because of SharingStarted.Eagerly, whether or not anything
    // observes. A new state is built when the match, query, header or error changes, and hasMatch
    // is read at that moment.
    val uiState: StateFlow<ItemDetailUiState> =
        combine(
            combine(
                combine(selectedFlow, queryFlow) { selected, query ->
                    selected?.let { dataSource.filter(it, query) }
                }.filterNotNull(),
                headerItemStorage.headerItem
            ) { filtered, header ->
                featureLocator.withHeader(filtered, header)
            },
            errorFlow
        ) { content, error ->
            ItemDetailUiState(content, error, hasMatch, false, false)
        }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ItemDetailUiState(emptyList(), null, false, false, false)
    )

    // Load and confirm only start when no earlier job of the same kind exists; refresh only when none is running
    private var loadJob: Job? = null
    private var observeJob: Job? = null
    private var actionJob: Job? = null
    private var hasMatch = false

    init {
        // Each refresh notification goes through the same path as an explicit Refresh event, so it
        // is also skipped while an earlier refresh is running.
        observeRefresh {
            onEvent(ItemDetailEvent.Refresh)
        }
    }

    // Load and Confirm each store their job and never clear it, so each runs at most once
    // for the life of this ViewModel. Refresh runs again once its earlier job has finished.
    // Select starts a new tracking job every time.
    fun onEvent(event: ItemDetailEvent) {
        when (event) {
            is ItemDetailEvent.Load -> {
                // A second Load, even with a different item, is ignored, and the first item's
                // match stays selected.
                if (loadJob == null) {
                    val item = event.item
                    // This is set synchronously before the lookup starts. It reaches uiState only
                    // with the next content or error emission.
                    hasMatch = itemMatcher.isEnabled(item, null)
                    loadJob = viewModelScope.launch(dispatchers.default) {
                        // Replacing the selection makes the combined flow filter it again with the
                        // current query.
                        selectedFlow.value = itemsProvider.findMatch(item)
                    }
                }
            }
            is ItemDetailEvent.QueryChanged -> queryFlow.value = event.query
            is ItemDetailEvent.Confirm -> {
                // A later Confirm is ignored even after the first one has finished, because
                // actionJob is never reset.
                if (actionJob == null) {
                    actionJob = viewModelScope.launch(dispatchers.io) {
                        interactor.confirm(event.target)
                    }
                }
            }
            is ItemDetailEvent.DismissError -> errorFlow.value = null
            is ItemDetailEvent.Refresh -> {
                // The condition is true both when no refresh has run and when the last one has
                // completed. A Refresh that arrives while a lookup is still running is dropped
                // rather than queued.
                if (observeJob?.isActive != true) {
                    observeJob = viewModelScope.launch(dispatchers.io) {
                        // The match is read again from the refreshed content.
                        selectedFlow.value = itemsProvider.findMatch(args.item)
                    }
                }
            }
            is ItemDetailEvent.Select -> {
                // The job is not stored, so rapid Select events each start their own logging
                // coroutine.
                viewModelScope.launch(dispatchers.io) {
                    tracker.logEvent(event)
                }
            }
        }
    }
}
