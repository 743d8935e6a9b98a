/*
 * Supplies the series screen's state from `SeriesCache`, looked up once by id when the state is
 * created; nothing is fetched. The state is fixed from then on: `Loaded` when the cache has the
 * series, `Failed` otherwise. A screen-opened analytics call follows only for a found series.
 */
package com.belrelia.sdk.events.ui.series

import com.belrelia.sdk.events.analytics.SeriesAnalytics
import com.belrelia.sdk.events.cache.SeriesCache
import com.belrelia.sdk.shared.models.AXSEventSeries
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The series with the id [seriesId], as it was opened (see [SeriesCache]); a series not opened in
 * this run fails to load.
 */
internal class SeriesDetailsViewModel(
    private val seriesId: String,
    private val seriesCache: SeriesCache,
    private val analytics: SeriesAnalytics,
) : BaseViewModel<SeriesDetailsViewModel.State, UIEvent, UIEffect>() {

    data class State(val series: StateFlow<AxsLoadable<AXSEventSeries>>) : UIState

    /**
     * Reports `screenOpened` once per view model, and only when the series was found; a `Failed`
     * state reports nothing.
     */
    init {
        (currentState.series.value as? AxsLoadable.Loaded<AXSEventSeries>)?.let { analytics.screenOpened(it.data) }
    }

    override fun createInitialState(): State {
        // A cache miss becomes a `Failed` state carrying `NoSuchElementException`.
        val series = seriesCache.get(seriesId)
        return State(
            MutableStateFlow(
                if (series != null) AxsLoadable.Loaded(series)
                else AxsLoadable.Failed(NoSuchElementException("No series $seriesId"))
            )
        )
    }
}
