package com.belrelia.sdk.auth.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.auth.ui.mfa.otp.verification.VerificationCodeScreen
import com.belrelia.sdk.auth.ui.mfa.otp.verification.VerificationCodeViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.RouteData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Represents the code verification screen in the OTP flow.
 * This class defines the navigation behavior and UI
 * for the [VerificationCodeScreen].
 *
 * @property ARG_IS_FOR_LOGIN Argument key for indicating if the OTP flow is for login.
 */
class OtpVerificationScreen (navigation: OtpNavigation) :
    AxsNavigationParameterizedScreen<Boolean>() {

    /**
     * This must match the "forLogin" key the phone screen uses, because both carry the same login
     * flag through the flow.
     */
    private val ARG_IS_FOR_LOGIN = "forLogin"

    override val routePath: String = navigation.route("verification")

    override val queryArgs: List<String> = listOf(ARG_IS_FOR_LOGIN)

    /**
     * The flag is sent as "true" or "false" and read back with toBoolean.
     */
    override fun formatRoute(route: String, args: Boolean): RouteData = RouteData(routePath, ARG_IS_FOR_LOGIN to args.toString())

    @Composable
    override fun Show(bundle: Bundle?) {
        // A missing bundle or value gives false, so a plain route with no query string opens the
        // screen in non-login mode.
        val isForLogin = bundle?.getString(ARG_IS_FOR_LOGIN)?.toBoolean() ?: false
        VerificationCodeScreen.Show(koinViewModel<VerificationCodeViewModel> { parametersOf(isForLogin) })
    }
}
