/*
 * Bundles the five sample models an account preview needs into one value, so a
 * PreviewParameterProvider can supply them as a single parameter.
 */
package com.belrelia.sdk.account

import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSPurchasedOrder

data class AccountPreviewWrapper(
    val bankAccount: AXSBankAccount,
    val flashUser: AXSFlashUser,
    val order: AXSOrder,
    val userProfile: AXSUserProfile,
    val purchasedOrder: AXSPurchasedOrder
)
