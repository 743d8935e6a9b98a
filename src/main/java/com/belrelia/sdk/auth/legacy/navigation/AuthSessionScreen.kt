package com.belrelia.sdk.auth.legacy.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.auth.legacy.api.auth.AXSTempToken
import com.belrelia.sdk.auth.legacy.state.AuthSession
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.RouteData

/**
 * A screen of a sign-in requirement step: the [AuthSession] of the sign-in travels in the route as
 * query arguments and is rebuilt for [Show]. The phone number goes only when the session has one.
 */
abstract class AuthSessionScreen : AxsNavigationParameterizedScreen<AuthSession>() {

    override val queryArgs: List<String> = listOf(
        ARG_USER_ID,
        ARG_EMAIL,
        ARG_TOKEN,
        ARG_PHONE_ID,
        ARG_PHONE_NUMBER,
        ARG_PHONE_COUNTRY_CODE,
        ARG_PHONE_VERIFIED,
        ARG_DEVICE_RECOGNITION,
    )

    @Composable
    abstract fun Show(session: AuthSession)

    @Composable
    override fun Show(bundle: Bundle?) {
        Show(bundle.toSession())
    }

    override fun formatRoute(route: String, args: AuthSession): RouteData = RouteData(
        route,
        ARG_USER_ID to args.userId,
        ARG_EMAIL to args.email,
        ARG_TOKEN to args.token.token,
        ARG_PHONE_ID to args.phoneNumber?.id,
        ARG_PHONE_NUMBER to args.phoneNumber?.number,
        ARG_PHONE_COUNTRY_CODE to args.phoneNumber?.countryCode,
        ARG_PHONE_VERIFIED to args.phoneNumber?.isVerified,
        ARG_DEVICE_RECOGNITION to args.deviceRecognition,
    )

    /**
     * Missing text arguments read as empty strings; the phone number is rebuilt only when its id
     * and number both came along.
     */
    private fun Bundle?.toSession(): AuthSession {
        val phoneId = this?.getString(ARG_PHONE_ID)
        val phoneNumber = this?.getString(ARG_PHONE_NUMBER)
        val phone = if (phoneId != null && phoneNumber != null) {
            AXSAccountPhoneNumber(
                phoneId,
                phoneNumber,
                getString(ARG_PHONE_COUNTRY_CODE).orEmpty(),
                getString(ARG_PHONE_VERIFIED).toBoolean(),
            )
        } else {
            null
        }
        return AuthSession(
            userId = this?.getString(ARG_USER_ID).orEmpty(),
            email = this?.getString(ARG_EMAIL).orEmpty(),
            token = AXSTempToken(this?.getString(ARG_TOKEN).orEmpty()),
            phoneNumber = phone,
            deviceRecognition = this?.getString(ARG_DEVICE_RECOGNITION).toBoolean(),
        )
    }

    private companion object {
        const val ARG_USER_ID = "userId"
        const val ARG_EMAIL = "email"
        const val ARG_TOKEN = "token"
        const val ARG_PHONE_ID = "phoneId"
        const val ARG_PHONE_NUMBER = "phoneNumber"
        const val ARG_PHONE_COUNTRY_CODE = "phoneCountryCode"
        const val ARG_PHONE_VERIFIED = "phoneVerified"
        const val ARG_DEVICE_RECOGNITION = "deviceRecognition"
    }
}
