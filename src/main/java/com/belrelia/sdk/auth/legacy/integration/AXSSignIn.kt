/*
 * Activity result contract that opens AXSSignInActivity and reports whether that activity finished
 * with RESULT_OK.
 */
package com.belrelia.sdk.auth.legacy.integration

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import kotlin.Unit as UnitValue

/**
 * Activity contract for authentication sign in started as Activity integration.
 */
public class AXSSignIn : ActivityResultContract<UnitValue, Boolean>() {

    /**
     * The Unit input carries no data, so the intent only names the target activity.
     */
    override fun createIntent(context: Context, input: UnitValue): Intent {
        return Intent(context, AXSSignInActivity::class.java)
    }

    /**
     * Any other result code, a cancel included, yields false, and the returned intent is ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
