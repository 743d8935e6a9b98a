package com.belrelia.sdk.tickets.ui.order

import androidx.compose.runtime.MutableState as a0_2
import androidx.compose.runtime.State as T0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Derives the delayed back-visible flag from the current card rotation.
 */
class OrderDetailsCardRotationEffect(
    private val cardRotation: T0_2<Float>,
    private val delayedTicketBackVisible: a0_2<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The back side becomes visible once the card has turned past 90 degrees
        delayedTicketBackVisible.value =
            cardRotation.value > 90.0f
    }
}
