package com.belrelia.sdk.tickets.integration.sell.details

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.belrelia.sdk.shared.models.AXSOfferListing

/**
 * Open the listing details of your listed ticket.
 */
public class AXSOpenListingDetails : ActivityResultContract<AXSOfferListing, Unit>() {

    /**
     * Create an intent for opening this specific
     * flow within the SDK without specifying boilerplate
     * data.
     */
    override fun createIntent(context: Context, input: AXSOfferListing): Intent = AXSListingDetailsActivity.getIntent(context, input)

    // The result is ignored.
    override fun parseResult(resultCode: Int, intent: Intent?) {
    }
}
