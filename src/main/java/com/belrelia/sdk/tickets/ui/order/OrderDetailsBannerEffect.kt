package com.belrelia.sdk.tickets.ui.order

import android.content.Context
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.ui.widgets.custom.AxsBannerState
import e0.T0_2
import e0.a0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Handles the current one-shot effect, letting it replace the shown alert through currentAlert.
 */
class OrderDetailsBannerEffect(
    private val navigate: Function1<*, *>,
    private val order: AXSOrder,
    private val bannerState: AxsBannerState,
    private val context: Context,
    private val currentEffect: T0_2,
    private val currentAlert: a0_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the effect at launch time; effects arriving later are handled only if this runs
        // again.
        val effect: OrderDetailsContract.Effect = `OrderDetailsScreenKt$UI$12`.`invoke$lambda$19`(currentEffect)
        OrderDetailsScreenKt.handleEffect(
            effect,
            navigate,
            order,
            bannerState,
            context,
            { alert: Alert -> `OrderDetailsScreenKt$UI$12`.`invoke$lambda$5`(currentAlert, alert) }
        )
    }
}
