/*
 * Runs a one-shot side effect for the order details screen: it reads the pending effect and passes
 * it to handleEffect with the navigation callback, order, banner state and context. Any alert that
 * handleEffect raises is written into the shared currentAlert state.
 */
package com.belrelia.sdk.tickets.ui.order

import android.content.Context
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.ui.widgets.custom.AxsBannerState
import androidx.compose.runtime.MutableState as a0_2
import androidx.compose.runtime.State as T0_2
import com.belrelia.sdk.ui.navigation.Nav
import kotlinx.coroutines.CoroutineScope

class OrderDetailsBannerEffect(
    private val navigate: (OrderDetailsDirections.() -> Nav) -> Unit,
    private val order: AXSOrder,
    private val bannerState: AxsBannerState,
    private val context: Context,
    private val currentEffect: T0_2<OrderDetailsContract.Effect?>,
    private val currentAlert: a0_2<Alert?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When no effect is pending this returns at once, so neither navigation nor the banner is
        // touched.
        val effect: OrderDetailsContract.Effect = currentEffect.value ?: return
        handleEffect(
            effect,
            navigate,
            order,
            bannerState,
            context,
            { alert: Alert? -> currentAlert.value = alert }
        )
    }
}
