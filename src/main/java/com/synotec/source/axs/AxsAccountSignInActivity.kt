/*
 * Starts the sign-in through AxsManager on first creation only and gives it two callbacks. One
 * launches the intent it supplies and finishes when a result returns; the other finishes at once.
 */
package com.synotec.source.axs

import android.os.Bundle
import axs.AxsManager
import base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import result.IntentResultContract

@AndroidEntryPoint
class AxsAccountSignInActivity : Hilt_AxsAccountSignInActivity() {

    @Inject lateinit var axsManager: AxsManager

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. The result itself is ignored.
     */
    private val signInLauncher =
        registerForActivityResult(IntentResultContract(5)) { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            axsManager.signInFanAndAccessAccount(
                { signInLauncher.launch(it) },
                { finish() },
            )
        }
    }
}
