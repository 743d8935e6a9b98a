package com.belrelia.sdk.tickets.integration.order

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.belrelia.sdk.shared.models.AXSOrder

/**
 * Open the order details for your AXS Tickets.
 */
public class AXSOpenOrderDetails : ActivityResultContract<AXSOrder, Unit>() {

    /**
     * Create an intent for opening this specific
     * flow within the SDK without specifying boilerplate
     * data.
     */
    override fun createIntent(context: Context, input: AXSOrder): Intent =
        AXSTicketDetailsActivity.getIntent(context, input)

    // The result is ignored.
    override fun parseResult(resultCode: Int, intent: Intent?) {
    }
}
