/*
 * Declares a one-screen navigation graph for changing the account's phone number. The number's id,
 * digits and country code are carried as three path segments. A single format template both
 * declares the route pattern and builds the concrete routes, so the two stay aligned.
 */
package com.belrelia.sdk.account.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.account.ui.settings.account.phone.ChangePhoneNumberScreen
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import com.belrelia.sdk.ui.navigation.RouteData

/**
 * The phone number change, opened for the account's current number; it starts with the email
 * confirmation. The number travels in the route.
 */
class ChangePhoneNumberNavigation(
    parentRoute: String? = null,
) : AxsNavigationGraph(parentRoute) {

    override val root: String = "changePhoneNumber"

    val emailVerification: AxsNavigationParameterizedScreen<AXSAccountPhoneNumber> =
        object : AxsNavigationParameterizedScreen<AXSAccountPhoneNumber>() {
            // This one template serves both the route pattern and each concrete route.
            private val template = this@ChangePhoneNumberNavigation.route("%s/%s/%s")
            // Fills the three slots with {id}, {number} and {countryCode} placeholders.
            override val routePath: String = String.format(template, "{$ARG_ID}", "{$ARG_NUMBER}", "{$ARG_COUNTRY_CODE}")
            override val pathArgs: List<String> = listOf(ARG_ID, ARG_NUMBER, ARG_COUNTRY_CODE)
            override val queryArgs: List<String> = emptyList()

            @Composable
            override fun Show(args: Bundle?) {
                // A missing argument becomes an empty string. The country code becomes 0 when it
                // is missing or not numeric.
                ChangePhoneNumberScreen.Show(
                    AXSAccountPhoneNumber(
                        id = args?.getString(ARG_ID).orEmpty(),
                        number = args?.getString(ARG_NUMBER).orEmpty(),
                        countryCode = args?.getString(ARG_COUNTRY_CODE)?.toIntOrNull() ?: 0,
                    )
                )
            }

            // For example, id "p1", number "5551234" and country code 44 fill the template as
            // p1/5551234/44.
            override fun formatRoute(route: String, args: AXSAccountPhoneNumber): RouteData =
                RouteData(String.format(template, args.id, args.number, args.countryCode))
        }

    override val targets: List<AxsNavigationTarget> = listOf(emailVerification)

    /**
     * The email confirmation is both the graph's only target and its start destination.
     */
    override val startDestination: AxsNavigationTarget = emailVerification

    private companion object {
        const val ARG_ID = "id"
        const val ARG_NUMBER = "number"
        const val ARG_COUNTRY_CODE = "countryCode"
    }
}
