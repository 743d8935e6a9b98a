package com.belrelia.sdk.tickets.ui.order

import J.H_2
import kotlinx.coroutines.CoroutineScope

class OrderDetailsPagerSyncEffect(
    private val pagerState: H_2,
    private val onTabChanged: (Int) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Report every page the pager settles on
        val pageFlow = e0.d_2.Z { pagerState.e() }
        Xh.v_2.j(pageFlow, OrderDetailsTabChangedCollector(onTabChanged))
    }
}
