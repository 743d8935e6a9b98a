package com.belrelia.sdk.account.integration

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Activity contract for loading a fan account screen from a custom url.
 */
public class AXSGarvaRaEndpoint : ActivityResultContract<String, Unit>() {
    /**
     * The input string is passed to AxsGarvaRaUrlProvider.customUrl as the endpoint, not opened
     * as a full url.
     */
    override fun createIntent(context: Context, input: String): Intent =
        AXSGarvaRaActivity.getEndpointIntent(context, input)

    /**
     * Nothing is reported back: the result code and the extras are ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
