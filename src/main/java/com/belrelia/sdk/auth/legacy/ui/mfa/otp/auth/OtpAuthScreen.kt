package com.belrelia.sdk.auth.legacy.ui.mfa.otp.auth

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.auth
import com.belrelia.sdk.auth.navigation.OtpPhoneArgs
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController

/**
 * Shows a progress indicator while it sends the user on to the code flow's steps; a passed code
 * ends the step.
 */
internal object OtpAuthScreen : AxsScreen<OtpAuthViewModel> {

    @Composable
    override fun Show(model: OtpAuthViewModel) {
        val navController = LocalNavController.current
        LaunchedEffect(Unit) {
            model.effect.collect { effect ->
                when (effect) {
                    // The effect comes as this screen shows again after the code step, before its
                    // entry is resumed, so going back does not wait for that.
                    OtpAuthContract.Effect.GoBack,
                    is OtpAuthContract.Effect.Passed -> navController.navigateUp(allowActivityFinish = true, safeNavigation = false)
                    is OtpAuthContract.Effect.GoToPhoneVerification -> navController.navigate(
                        AXSSdk.auth.ui.otp.phone,
                        OtpPhoneArgs(allowPhoneEditing = effect.phone == null, savedNumber = effect.phone, isForLogin = true),
                    )
                    // true: the code step verifies a sign-in's code.
                    OtpAuthContract.Effect.GoToCodeVerification -> navController.navigate(AXSSdk.auth.ui.otp.code, true)
                }
            }
        }
        BackHandler { model.cancel() }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
