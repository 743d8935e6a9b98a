package com.belrelia.sdk.account.ui.settings.account

import android.content.Context
import android.net.Uri
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.account
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.ui.navigation.Nav
import com.belrelia.sdk.ui.navigation.NavDirections
import com.belrelia.sdk.ui.utils.launchInBrowser

/**
 * Where the account settings lead: the password, social and bank account screens, the phone
 * number change, the account deletion page, and the payments page (in the SDK's web page screen, or the browser when the
 * fan account pages are off).
 */
internal class AccountSettingsDirections(
    private val context: Context,
    private val config: AXSSdk.Config,
) : NavDirections() {

    private val navigation get() = AXSSdk.account.navigation.settings

    fun changePassword(): Nav = navDirection { it.navigate(navigation.changePassword) }

    fun createPassword(): Nav = navDirection { it.navigate(navigation.createPassword) }

    fun socialAccounts(): Nav = navDirection { it.navigate(navigation.socialAccounts) }

    fun bankAccounts(): Nav = navDirection { it.navigate(navigation.bankAccounts) }

    fun changePhoneNumber(phoneNumber: AXSAccountPhoneNumber): Nav =
        navDirection { it.navigate(navigation.changePhoneNumber.emailVerification, phoneNumber) }

    /** The fan account page where the account is deleted. */
    fun deleteAccount(url: String): Nav = url(url, handleErrors = true)

    fun payments(paymentsUrl: String): Nav =
        if (config.garvaRaSkin.isNotBlank()) url(paymentsUrl, handleErrors = true)
        else navDirection { context.launchInBrowser(Uri.parse(paymentsUrl)) }
}
