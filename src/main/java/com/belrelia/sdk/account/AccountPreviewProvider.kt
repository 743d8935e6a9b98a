/*
 * Feeds Compose previews a single AccountPreviewWrapper built from sample objects in the account,
 * auth and shared models packages.
 */
package com.belrelia.sdk.account

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class AccountPreviewProvider : PreviewParameterProvider<AccountPreviewWrapper> {
    override val values: Sequence<AccountPreviewWrapper> = sequenceOf(
        AccountPreviewWrapper(
            PreviewData.bankAccount,
            com.belrelia.sdk.auth.PreviewData.flashUser,
            com.belrelia.sdk.shared.models.PreviewData.order,
            com.belrelia.sdk.auth.PreviewData.userProfile,
            com.belrelia.sdk.shared.models.PreviewData.purchasedOrder
        )
    )
}
