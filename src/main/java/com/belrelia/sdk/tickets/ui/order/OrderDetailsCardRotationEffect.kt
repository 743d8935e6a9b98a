package com.belrelia.sdk.tickets.ui.order

import e0.T0_2
import e0.a0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Derives the delayed back-visible flag from the current card rotation.
 */
class OrderDetailsCardRotationEffect(
    private val cardRotation: T0_2,
    private val delayedTicketBackVisible: a0_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The back side becomes visible once the card has turned past 90 degrees
        `OrderDetailsScreenKt$UI$12`.`invoke$lambda$11`(
            delayedTicketBackVisible,
            `OrderDetailsScreenKt$UI$12`.`invoke$lambda$12`(cardRotation) > 90.0f
        )
    }
}
