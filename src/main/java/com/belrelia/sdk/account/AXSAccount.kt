/*
 * Registers the account section as a UI plugin built from the cache, settings, managers, ui,
 * providers and analytics modules, with AccountNavigation as its entry point. An optional Config
 * switches inbox notifications and help and support and sets a background gradient. The plugin
 * declares seven dependency plugins. On init it first runs the base setup, then reloads the user
 * profile and, when that finishes, reloads flash accounts. The UI, barcode and bank members give
 * callers direct handles to navigation destinations and managers.
 */
package com.belrelia.sdk.account

import android.graphics.Color as AndroidColor

import androidx.compose.ui.graphics.Color

import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.account.navigation.AccountNavigation
import com.belrelia.sdk.auth.managers.FlashAccountsManager
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.bank.AXSBankAccount
import com.belrelia.sdk.bank.managers.BankAccountManager
import com.belrelia.sdk.covid.AXSCovid
import com.belrelia.sdk.location.AXSLocation
import com.belrelia.sdk.notifications.AXSNotifications
import com.belrelia.sdk.tickets.AXSTickets
import com.belrelia.sdk.tickets.managers.BarcodeManager
import com.belrelia.sdk.ui.AXSSdkUI
import com.belrelia.sdk.ui.AxsSdkUIPlugin
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph

import kotlinx.coroutines.CoroutineScope

class AXSAccount(val config: Config? = null) : AxsSdkUIPlugin(
    cache + settings + managers + ui + providers + analytics
) {

    data class Config(
        val inboxNotificationsEnabled: Boolean = false,
        val helpAndSupportEnabled: Boolean = true,
        val accountBackgroundGradient: Background? = null
    ) {
        /**
         * endColor defaults to startColor, so passing a single color gives a flat background
         * rather than a gradient.
         */
        data class Background(
            val startColor: Color,
            val endColor: Color = startColor,
        ) {
            @JvmOverloads
            constructor(startColor: String, endColor: String = startColor) : this(
                startColor = Color(AndroidColor.parseColor(startColor)),
                endColor = Color(AndroidColor.parseColor(endColor))
            )
        }
    }

    /**
     * A single graph instance is shared by entryPoint and UI, so both refer to the same
     * destinations.
     */
    internal val navigation = AccountNavigation()

    override val entryPoint: AxsNavigationGraph
        get() = navigation

    /**
     * The getter builds new plugin instances on every read instead of caching them.
     */
    override val dependencies: List<AxsSdkPlugin>
        get() = listOf(
            AXSSdkUI(),
            AXSCovid(),
            AXSLocation(),
            AXSBankAccount(),
            AXSNotifications(),
            AXSTickets(),
            AXSGarvaRa()
        )

    /**
     * This is true only when a Config was passed, so the no-argument constructor leaves it false.
     */
    override val explicit: Boolean = config != null

    override suspend fun init(scope: CoroutineScope) {
        // The base initialization runs before either manager is used below.
        super.init(scope)
        // Once the profile reload finishes, refresh the flash accounts as well.
        manager<ProfileManager>().reloadUserProfile()
            .execute {
                manager<FlashAccountsManager>()
                    .reloadFlashAccounts()
                    .execute(null)
            }
    }

    inner class UI {

        val about = navigation.about

        val addBankAccount = navigation.settings.bankAccounts.addAccount

        val locationSettings = navigation.locationSettings
    }

    /**
     * Property initializers run in declaration order, so navigation must stay declared above this
     * line or UI would read it as null.
     */
    val ui = UI()

    /**
     * The manager is looked up again on each access instead of being stored.
     */
    val barcode
        get() = manager<BarcodeManager>()

    val bank
        get() = manager<BankAccountManager>()
}
