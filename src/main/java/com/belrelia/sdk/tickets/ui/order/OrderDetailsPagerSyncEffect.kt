/*
 * Turns the pager's current page into a flow and reports each page to onTabChanged through
 * OrderDetailsTabChangedCollector until the calling coroutine is cancelled.
 */
package com.belrelia.sdk.tickets.ui.order

import androidx.compose.foundation.pager.PagerState as H_2
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope

class OrderDetailsPagerSyncEffect(
    private val pagerState: H_2,
    private val onTabChanged: (Int) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Report every page the pager settles on
        val pageFlow = snapshotFlow { pagerState.currentPage }
        // snapshotFlow emits only when currentPage differs from the last value, so a repeat read
        // of the same page is not reported twice.
        pageFlow.collectLatest(OrderDetailsTabChangedCollector(onTabChanged))
    }
}
