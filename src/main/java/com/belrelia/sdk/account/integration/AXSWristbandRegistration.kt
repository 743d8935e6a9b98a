/*
 * Starts wristband registration in AXSGarvaRaActivity and yields true only when it finished with
 * RESULT_OK and the COMPLETED extra set.
 */
package com.belrelia.sdk.account.integration

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Activity contract for loading a wristband registration screen.
 */
public class AXSWristbandRegistration : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        AXSGarvaRaActivity.getWristbandRegistrationIntent(context)

    /**
     * A null intent or a missing extra gives false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK && intent?.getBooleanExtra(AXSGarvaRaActivity.COMPLETED, false) == true
}
