package com.belrelia.sdk.tickets.integration.sell

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.belrelia.sdk.shared.models.AXSOrder

/**
 * Start a sell tickets flow for your AXS Tickets.
 */
public class AXSSellTicketsDetails : ActivityResultContract<AXSOrder, Unit>() {

    /**
     * Create an intent for opening this specific
     * flow within the SDK without specifying boilerplate
     * data.
     */
    override fun createIntent(context: Context, input: AXSOrder): Intent = AXSSellActivity.getIntent(context, input)

    // The result is ignored.
    override fun parseResult(resultCode: Int, intent: Intent?) {
    }
}
