package com.belrelia.sdk.auth.legacy.integration

import android.app.Activity
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.auth
import com.belrelia.sdk.auth.legacy.authLegacy
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen

/**
 * Activity for sign in authentication flow. This activity is meant for Activity integration of the AXS SDK lib.
 */
public class AXSSignInActivity : AXSAuthFlowActivity() {

    /**
     * Initialized once at construction, so authLegacy must be set up before this activity is
     * created.
     */
    override val startScreen: AxsNavigationScreen = AXSSdk.authLegacy.navigation.loginEntry

    override val graph: AxsNavigationGraph
        get() = AXSSdk.authLegacy.target

    /**
     * Sets RESULT_OK only when authorized at finish, so the caller's contract returns true after a
     * completed sign in and false otherwise.
     */
    override fun finish() {
        if (AXSSdk.auth.isAuthorized) {
            setResult(Activity.RESULT_OK)
        }

        super.finish()
    }
}
