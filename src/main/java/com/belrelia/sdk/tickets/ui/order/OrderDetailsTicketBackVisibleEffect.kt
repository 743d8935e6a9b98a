/*
 * Calls onTicketBackOpened when instantTicketBackVisible is true at the moment the effect runs;
 * false does nothing, and a later change is not observed here.
 */
package com.belrelia.sdk.tickets.ui.order

import androidx.compose.runtime.MutableState as a0_2
import kotlinx.coroutines.CoroutineScope

class OrderDetailsTicketBackVisibleEffect(
    private val onTicketBackOpened: () -> Unit,
    private val instantTicketBackVisible: a0_2<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (instantTicketBackVisible.value) {
            onTicketBackOpened.invoke()
        }
    }
}
