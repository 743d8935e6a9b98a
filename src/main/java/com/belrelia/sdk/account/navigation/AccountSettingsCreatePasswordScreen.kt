/*
 * Registers the create-password destination. It reuses ChangePasswordScreen and
 * ChangePasswordViewModel, so only the route suffix and the boolean given to the view model set it
 * apart from the change-password screen.
 */
package com.belrelia.sdk.account.navigation

import android.os.Bundle

import androidx.compose.runtime.Composable

import com.belrelia.sdk.account.ui.settings.account.password.ChangePasswordScreen
import com.belrelia.sdk.account.ui.settings.account.password.ChangePasswordViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class AccountSettingsCreatePasswordScreen(
    navigation: AccountSettingsNavigation
) : AxsNavigationScreen() {
    override val route: String = navigation.route("password/create")

    @Composable
    override fun Show(args: Bundle?) {
        ChangePasswordScreen.Show(
            koinViewModel<ChangePasswordViewModel>(parameters = { parametersOf(true) })
        )
    }
}
