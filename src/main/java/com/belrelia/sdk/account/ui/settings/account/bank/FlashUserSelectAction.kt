package com.belrelia.sdk.account.ui.settings.account.bank

import com.belrelia.sdk.auth.models.AXSFlashUser

/**
 * Binds one user to an event sink. Each call sends a FlashUserSelected event for that same user
 * through sendEvent.
 */
private class FlashUserSelectAction(
    private val sendEvent: (BankAccountsContract.Event) -> Unit,
    private val user: AXSFlashUser
) {

    operator fun invoke() {
        sendEvent(
            BankAccountsContract.Event.FlashUserSelected(user)
        )
    }
}
