/*
 * Launches the transfer details screen for an AXSTicketTransfer through the Activity Result API,
 * leaving intent building to the activity's factory.
 */
package com.belrelia.sdk.tickets.integration.transfer.details

import android.content.Context
import android.content.Intent

import com.belrelia.sdk.shared.models.AXSTicketTransfer

import androidx.activity.result.contract.ActivityResultContract

/**
 * An `ActivityResultContract` to open the Transfer Details screen.
 */
public class AXSOpenTransferDetails : ActivityResultContract<AXSTicketTransfer, Unit>() {

    override fun createIntent(context: Context, input: AXSTicketTransfer): Intent =
        AXSTransferDetailsActivity.getIntent(context, input)

    /**
     * Ignores the result code and intent, so callers learn only that the screen closed.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) {}
}
