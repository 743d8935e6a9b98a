/*
 * Builds the OTP entry destination: formatRoute writes OtpArgs as query values, and Show reads
 * them back from the bundle and passes them to a Koin-supplied OtpViewModel that drives OtpScreen.
 */
package com.belrelia.sdk.auth.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.ui.mfa.otp.entry.OtpScreen
import com.belrelia.sdk.auth.ui.mfa.otp.entry.OtpViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.RouteData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
         * The entry point for the OTP flow.
         *
         * This class is responsible for constructing the route for the main OTP screen and
         * handles serialization of [OtpArgs] into a navigation route.
         */
 class OtpEntryScreen (navigation: OtpNavigation) :
        AxsNavigationParameterizedScreen<OtpArgs>() {

        private val ARG_ALLOW_EDITING = "editable"
        private val ARG_TYPE = "type"

        override val routePath: String = navigation.route("entry")

        override val queryArgs: List<String> = listOf(ARG_TYPE, ARG_ALLOW_EDITING)

        /**
         * Both values travel as strings, so Show must parse them back with toBoolean and valueOf.
         */
        override fun formatRoute(route: String, args: OtpArgs): RouteData = RouteData(
            routePath,
            ARG_ALLOW_EDITING to args.allowPhoneEditing.toString(),
            ARG_TYPE to args.otpType.name
        )

        @Composable
        override fun Show(bundle: Bundle?) {
            // toBoolean yields true only for "true", ignoring case; a missing bundle or key gives
            // false.
            val allowPhoneEditing = bundle?.getString(ARG_ALLOW_EDITING)?.toBoolean() ?: false
            // A missing type falls back to AuthAction, but a name matching no constant makes
            // valueOf throw.
            val type = bundle?.getString(ARG_TYPE)?.let { AXSOtpType.valueOf(it) } ?: AXSOtpType.AuthAction
            OtpScreen.Show(koinViewModel<OtpViewModel> { parametersOf(allowPhoneEditing, type) })
        }
 }
