package com.belrelia.sdk.auth.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.ui.mfa.otp.phone.PhoneNumberScreen
import com.belrelia.sdk.auth.ui.mfa.otp.phone.PhoneNumberViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import com.belrelia.sdk.ui.navigation.RouteData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Defines the navigation graph for the One-Time Password (OTP) authentication flow.
 * This class holds its entry screen, the phone number input/selection screen,
 * and the OTP code verification screen.
 *
 * @constructor Creates an instance of the OTP navigation graph.
 * @param parentRoute An optional parent route for nested navigation.
 * Defaults to `null`.
 */
class OtpNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {

    /**
     * The root route path for the OTP navigation graph.
     */
    override val root: String = "otp"

    /**
     * The entry point for the OTP flow.
     */
    val entry: AxsNavigationParameterizedScreen<OtpArgs> = OtpEntryScreen(this)

    /**
     * Screen for selecting or entering a phone number for OTP.
     * This screen handles the composition and navigation logic for the phone number input screen.
     * It uses [OtpPhoneArgs] to pass parameters like edit permissions, flow type, and pre-filled numbers.
     *
     * @property ARG_IS_FOR_LOGIN Argument key for indicating if the OTP flow is for login.
     * @property ARG_ALLOW_EDITING Argument key for allowing the user to edit the phone number.
     * @property ARG_SAVED_NUMBER Argument key for a pre-filled phone number.
     * @property ARG_SAVED_NUMBER_ID Argument key for the ID of the pre-filled phone number.
     * @property ARG_SAVED_NUMBER_COUNTRY Argument key for the country code of the pre-filled phone number.
     */
    val phone: AxsNavigationParameterizedScreen<OtpPhoneArgs> = object : AxsNavigationParameterizedScreen<OtpPhoneArgs>() {

        // The key strings here are the query parameter names in the route, so formatRoute and Show
        // must use the same constant for each value or the value reads back as absent.
        private val ARG_IS_FOR_LOGIN = "forLogin"
        private val ARG_ALLOW_EDITING = "editable"
        private val ARG_SAVED_NUMBER = "phone"
        private val ARG_SAVED_NUMBER_ID = "phone_id"
        private val ARG_SAVED_NUMBER_COUNTRY = "phone_country"

        override val routePath: String = route("phone")

        // Every key written by formatRoute is listed here; a key left out of this list would not
        // reach Show through the bundle.
        override val queryArgs: List<String> = listOf(
            ARG_ALLOW_EDITING, ARG_SAVED_NUMBER, ARG_SAVED_NUMBER_ID, ARG_SAVED_NUMBER_COUNTRY, ARG_IS_FOR_LOGIN
        )

        // A null savedNumber leaves its id, number and country values null. Booleans and the
        // country code are sent as strings, e.g. countryCode 44 becomes "44".
        override fun formatRoute(route: String, args: OtpPhoneArgs): RouteData = RouteData(
            routePath,
            ARG_SAVED_NUMBER_ID to args.savedNumber?.id,
            ARG_SAVED_NUMBER to args.savedNumber?.number,
            ARG_SAVED_NUMBER_COUNTRY to args.savedNumber?.countryCode?.toString(),
            ARG_ALLOW_EDITING to args.allowPhoneEditing.toString(),
            ARG_IS_FOR_LOGIN to args.isForLogin.toString()
        )

        @Composable
        override fun Show(bundle: Bundle?) {
            // A missing bundle, a missing value or any text other than "true" (case ignored) gives
            // false.
            val allowPhoneEditing = bundle?.getString(ARG_ALLOW_EDITING)?.toBoolean() ?: false
            val isForLogin = bundle?.getString(ARG_IS_FOR_LOGIN)?.toBoolean() ?: false
            val id = bundle?.getString(ARG_SAVED_NUMBER_ID)
            // A saved number is rebuilt only when its id is present. A missing or non-numeric
            // country becomes 0 and a missing number becomes "".
            val number = if (bundle == null || id == null) null else {
                AXSAccountPhoneNumber(
                    id = id,
                    countryCode = bundle.getString(ARG_SAVED_NUMBER_COUNTRY)?.toIntOrNull() ?: 0,
                    number = bundle.getString(ARG_SAVED_NUMBER) ?: ""
                )
            }
            PhoneNumberScreen.Show(koinViewModel<PhoneNumberViewModel> {
                // These are passed by position as allowPhoneEditing, number, isForLogin, so this
                // order must match what PhoneNumberViewModel takes.
                parametersOf(allowPhoneEditing,
                    number,
                    isForLogin
                )
            })
        }

    }

    /**
     * Represents the code verification screen in the OTP flow.
     * This screen defines the navigation behavior and UI
     * for the [com.belrelia.sdk.auth.ui.mfa.otp.verification.VerificationCodeScreen].
     */
    val verification: AxsNavigationParameterizedScreen<Boolean> = OtpVerificationScreen(this)
    /**
     * The cast assumes entry is a parameterized screen; its declared type guarantees this.
     */
    override val startDestination: AxsNavigationTarget = entry
    override val targets: List<AxsNavigationParameterizedScreen<*>> =
        listOf(startDestination as AxsNavigationParameterizedScreen<*>, phone, verification)
}
