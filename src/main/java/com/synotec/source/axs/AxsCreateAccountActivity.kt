/*
 * Opens AXSSignUpActivity through an activity-result launcher and finishes this activity as soon
 * as any result returns.
 */
package com.synotec.source.axs

import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import com.belrelia.sdk.auth.legacy.integration.AXSSignUpActivity
import dagger.hilt.android.AndroidEntryPoint
import result.IntentResultContract

@AndroidEntryPoint
class AxsCreateAccountActivity : BaseActivity() {

    /**
     * The callback ignores the result's content, so success and cancellation both just close this
     * screen.
     */
    private val createAccountLauncher = registerForActivityResult(IntentResultContract(5)) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched only on first creation; after recreation the pending result still arrives.
        if (savedInstanceState == null) {
            createAccountLauncher.launch(Intent(this, AXSSignUpActivity::class.java))
        }
    }
}
