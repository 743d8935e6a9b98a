/*
 * Calls onCovidAlertShown when the shared alert is a CovidAlert at launch time; any other alert or
 * null does nothing.
 */
package com.belrelia.sdk.tickets.ui.order

import androidx.compose.runtime.MutableState as a0_2
import kotlinx.coroutines.CoroutineScope

class OrderDetailsCovidAlertEffect(
    private val onCovidAlertShown: () -> Unit,
    private val currentAlert: a0_2<Alert?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (currentAlert.value is Alert.CovidAlert) {
            onCovidAlertShown.invoke()
        }
    }
}
