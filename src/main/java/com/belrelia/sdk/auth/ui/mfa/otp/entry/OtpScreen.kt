/*
 * Shows a loading indicator while turning each effect from OtpViewModel into a NavController call.
 */
package com.belrelia.sdk.auth.ui.mfa.otp.entry

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.auth
import com.belrelia.sdk.auth.navigation.OtpPhoneArgs
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.navigation.AxsScreen

internal object OtpScreen : AxsScreen<OtpViewModel> {

    @Composable
    override fun Show(model: OtpViewModel) {
        val navController = LocalNavController.current
        // Because the key is Unit, collection starts once when the screen enters composition and
        // ends when it leaves, rather than restarting on recomposition.
        LaunchedEffect(Unit) {
            model.effect.collect { effect ->
                when (effect) {
                    OtpContract.Effect.GoBack -> navController.navigateUp()
                    is OtpContract.Effect.GoToPhoneVerification -> {
                        val route = AXSSdk.auth.navigation.otp.phone
                        // isForLogin is always false here, and the effect's token and type are not
                        // put into these args.
                        val args = OtpPhoneArgs(
                            allowPhoneEditing = effect.allowPhoneEditing,
                            savedNumber = effect.phone,
                            isForLogin = false,
                        )
                        navController.navigate(route, args)
                    }

                    OtpContract.Effect.GoToCodeVerification -> {
                        val route = AXSSdk.auth.navigation.otp.verification
                        // Unlike the phone step, the verification route gets only a false flag,
                        // not an args object.
                        navController.navigate(route, false)
                    }
                }
            }
        }
        UI()
    }
}
