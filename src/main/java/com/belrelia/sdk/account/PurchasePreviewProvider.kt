/*
 * Supplies Compose previews with one sample purchased order. The order comes from the shared
 * models package's PreviewData rather than this package's own object of the same name.
 */
package com.belrelia.sdk.account

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.belrelia.sdk.shared.models.AXSPurchasedOrder

class PurchasePreviewProvider : PreviewParameterProvider<AXSPurchasedOrder> {

    override val values: Sequence<AXSPurchasedOrder> = sequenceOf(
        com.belrelia.sdk.shared.models.PreviewData.purchasedOrder
    )
}
