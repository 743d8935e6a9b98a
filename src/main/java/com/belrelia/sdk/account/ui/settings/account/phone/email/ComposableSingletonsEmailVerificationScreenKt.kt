/*
 * Holds three composable lambdas that each build a new State and pass it to UI. Polling is on in
 * the first and third and off in the second.
 */
package com.belrelia.sdk.account.ui.settings.account.phone.email

import androidx.compose.runtime.Composable

internal object ComposableSingletonsEmailVerificationScreenKt {

    val lambda1: @Composable () -> Unit = {
        UI(EmailVerificationContract.State(pollingEnabled = true))
    }

    val lambda2: @Composable () -> Unit = {
        UI(EmailVerificationContract.State(pollingEnabled = false))
    }

    val lambda3: @Composable () -> Unit = {
        UI(EmailVerificationContract.State(pollingEnabled = true))
    }
}
