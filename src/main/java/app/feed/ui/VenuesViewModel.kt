package app.feed.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.axs.event.AxsEventRepository
import app.navigation.destinations.RequestDispatcher
import app.navigation.destinations2.ItemVenueModal
import app.network2.NetworkMonitor
import app.venues.LoadVenues
import app.venues.OpenVenueDetails
import app.venues.Refresh
import app.venues.VenuesAction
import app.venues.VenuesScreenType
import app.venues.VenuesUiState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The venues list of a gv_venues item: the venues of the chosen region (every venue for a blank
 * one), loaded by [loadList] and again when the network comes back ([sync]).
 */
class VenuesViewModel(
    val repository: AxsEventRepository,
    networkAvailability: NetworkMonitor,
    private val navigator: RequestDispatcher,
) : ViewModel() {

    /** The venues of one region; the region's name is the screen's name. */
    class RegionVenues(region: String) : VenuesScreenType(region)

    private val stateFlow = MutableStateFlow(VenuesUiState(true, RegionVenues(""), persistentListOf<Any>(), null, false))
    val state: StateFlow<VenuesUiState> = stateFlow.asStateFlow()

    /** The regions the catalogue's venues are in, for the screen's region choice. */
    val regions = MutableStateFlow(emptyList<String>())

    init {
        viewModelScope.launch(Dispatchers.IO) { sync(networkAvailability, this@VenuesViewModel) }
    }

    fun handleAction(action: VenuesAction) {
        when (action) {
            is LoadVenues -> viewModelScope.launch(Dispatchers.IO) {
                loadList(this@VenuesViewModel, true, action.regionName)
                regions.value = repository.fetchRegions()
            }
            is Refresh -> viewModelScope.launch(Dispatchers.IO) { loadList(this@VenuesViewModel, false, action.regionName) }
            is OpenVenueDetails -> navigator.enqueue(ItemVenueModal(action.item, action.id))
        }
    }

    fun refresh() = handleAction(Refresh(state.value.region.orEmpty()))

    /** The screen type of [region] and the filter its venues are fetched by. */
    fun fetchVenues(region: String): Pair<VenuesScreenType, String> = RegionVenues(region) to region

    fun updateState(newState: VenuesUiState) {
        stateFlow.value = newState
    }
}
