/*
 * Registers the change-password destination in the account settings graph that is passed in. It
 * shows ChangePasswordScreen with a ChangePasswordViewModel supplied by Koin.
 */
package com.belrelia.sdk.account.navigation

import android.os.Bundle

import androidx.compose.runtime.Composable

import com.belrelia.sdk.account.ui.settings.account.password.ChangePasswordScreen
import com.belrelia.sdk.account.ui.settings.account.password.ChangePasswordViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class AccountSettingsChangePasswordScreen(
    navigation: AccountSettingsNavigation
) : AxsNavigationScreen() {
    override val route: String = navigation.route("password")

    @Composable
    override fun Show(args: Bundle?) {
        ChangePasswordScreen.Show(
            koinViewModel<ChangePasswordViewModel>(parameters = { parametersOf(false) })
        )
    }
}
