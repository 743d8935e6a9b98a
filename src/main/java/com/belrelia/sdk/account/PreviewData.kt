/*
 * Holds a sample checking bank account that AccountPreviewProvider reads.
 */
package com.belrelia.sdk.account

import com.belrelia.sdk.auth.models.AXSBankAccount

internal object PreviewData {

    val bankAccount = AXSBankAccount(
        "1234",
        123456L,
        AXSBankAccount.Type.Checking,
    )
}
