/*
 * Declares the account settings graph. Its targets are the account, change-password,
 * create-password and social screens, and it has bank-account and phone-number subgraphs built
 * through nestedGraph. The graph passes itself to the two password screens, which build their
 * routes from it. The other screens are anonymous objects whose views get their view models from
 * Koin and ignore the navigation arguments.
 */
package com.belrelia.sdk.account.navigation

import android.os.Bundle

import androidx.compose.runtime.Composable

import com.belrelia.sdk.account.ui.settings.account.AccountSettingsScreen
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsViewModel
import com.belrelia.sdk.account.ui.settings.account.social.SocialAccountsScreen
import com.belrelia.sdk.account.ui.settings.account.social.SocialAccountsViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen

import org.koin.androidx.compose.koinViewModel

class AccountSettingsNavigation(
    parentRoute: String? = null
) : AxsNavigationGraph(parentRoute) {
    override val root: String = "accountSettings"

    val bankAccounts = nestedGraph(::BankAccountsNavigation)
    val changePhoneNumber = nestedGraph(::ChangePhoneNumberNavigation)

    val account = object : AxsNavigationScreen() {
        override val route: String = route("")

        @Composable
        override fun Show(args: Bundle?) {
            AccountSettingsScreen.Show(koinViewModel<AccountSettingsViewModel>())
        }
    }

    /**
     * These screens get this before the graph has finished initializing, and they compute their
     * route right away in their constructors. Anything route reads must therefore be set by
     * properties declared above this line.
     */
    val changePassword: AxsNavigationScreen = AccountSettingsChangePasswordScreen(this)
    val createPassword: AxsNavigationScreen = AccountSettingsCreatePasswordScreen(this)

    val socialAccounts = object : AxsNavigationScreen() {
        override val route: String = route("social")

        @Composable
        override fun Show(args: Bundle?) {
            SocialAccountsScreen.Show(koinViewModel<SocialAccountsViewModel>())
        }
    }

    /**
     * Only these two subgraphs are listed here. A new nestedGraph property also needs an entry in
     * this list.
     */
    override val nestedGraphs: List<AxsNavigationGraph> = listOf(
        bankAccounts,
        changePhoneNumber
    )

    /**
     * Every screen property declared above appears in this list. The order here differs from the
     * declaration order.
     */
    override val targets: List<AxsNavigationScreen> = listOf(
        account,
        changePassword,
        socialAccounts,
        createPassword
    )

    /**
     * The account screen, with the empty route suffix, is the start destination.
     */
    override val startDestination: AxsNavigationScreen = account
}
