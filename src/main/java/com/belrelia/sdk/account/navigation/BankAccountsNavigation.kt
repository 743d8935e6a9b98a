/*
 * Declares the bank-accounts subgraph, which the account settings graph builds through
 * nestedGraph. It holds a list screen and an add-account screen. Each screen gets its view model
 * from Koin when it is shown and ignores the navigation arguments.
 */
package com.belrelia.sdk.account.navigation

import android.os.Bundle

import androidx.compose.runtime.Composable

import com.belrelia.sdk.account.ui.settings.account.bank.BankAccountsScreen
import com.belrelia.sdk.account.ui.settings.account.bank.BankAccountsViewModel
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountScreen
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen

import org.koin.androidx.compose.koinViewModel

/**
 * parentRoute defaults to null. The settings graph passes only the constructor reference, so
 * nestedGraph decides what value this receives there.
 */
class BankAccountsNavigation(
    parentRoute: String? = null
) : AxsNavigationGraph(parentRoute) {

    override val root: String = "bankAccounts"

    val bankAccounts = object : AxsNavigationScreen() {
        override val route: String = route("")

        @Composable
        override fun Show(args: Bundle?) {
            BankAccountsScreen.Show(koinViewModel<BankAccountsViewModel>())
        }
    }

    /**
     * Both screens build their routes from this graph. The list screen uses an empty suffix and
     * this screen uses "add".
     */
    val addAccount = object : AxsNavigationScreen() {
        override val route: String = route("add")

        @Composable
        override fun Show(args: Bundle?) {
            AddBankAccountScreen.Show(koinViewModel<AddBankAccountViewModel>())
        }
    }

    /**
     * Both screens declared here are listed. A new screen property needs an entry here too.
     */
    override val targets: List<AxsNavigationScreen> = listOf(
        bankAccounts, addAccount
    )

    /**
     * The list screen, with the empty route suffix, is the start destination.
     */
    override val startDestination: AxsNavigationScreen = bankAccounts
}
