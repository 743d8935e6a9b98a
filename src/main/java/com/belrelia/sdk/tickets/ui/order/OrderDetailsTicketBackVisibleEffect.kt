package com.belrelia.sdk.tickets.ui.order

import e0.a0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Fires onTicketBackOpened only when the instant back-visible flag is true at launch.
 */
class OrderDetailsTicketBackVisibleEffect(
    private val onTicketBackOpened: () -> Unit,
    private val instantTicketBackVisible: a0_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (`OrderDetailsScreenKt$UI$12`.`invoke$lambda$7`(instantTicketBackVisible)) {
            onTicketBackOpened.invoke()
        }
    }
}
