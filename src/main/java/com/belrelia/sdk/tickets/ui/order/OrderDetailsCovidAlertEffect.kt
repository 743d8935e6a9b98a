package com.belrelia.sdk.tickets.ui.order

import e0.a0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Reports onCovidAlertShown only when the current alert is a CovidAlert; other alerts and none are
 * ignored.
 */
class OrderDetailsCovidAlertEffect(
    private val onCovidAlertShown: () -> Unit,
    private val currentAlert: a0_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (`OrderDetailsScreenKt$UI$12`.`invoke$lambda$4`(currentAlert) is Alert.CovidAlert) {
            onCovidAlertShown.invoke()
        }
    }
}
