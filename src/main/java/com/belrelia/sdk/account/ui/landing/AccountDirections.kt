package com.belrelia.sdk.account.ui.landing

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.account
import android.content.Intent
import com.belrelia.sdk.auth.legacy.integration.AXSSignInActivity
import com.belrelia.sdk.ui.navigation.Nav
import com.belrelia.sdk.ui.navigation.NavDirections

/**
 * Where the account landing screen leads. The order history is the host's own screen in the
 * ticketing app ([isAxsApp]), so there it is not offered.
 */
internal class AccountDirections(private val isAxsApp: Boolean) : NavDirections() {

    private val navigation get() = AXSSdk.account.navigation

    /** The SDK's sign-in activity, which closes when its flow ends; the landing follows the session. */
    fun signIn(): Nav = navDirection { it.parentController.context.let { context -> context.startActivity(Intent(context, AXSSignInActivity::class.java)) } }

    fun accountSettings(): Nav = navDirection { it.navigate(navigation.settings) }

    fun appSettings(): Nav = navDirection { it.navigate(navigation.appSettings) }

    fun notificationSettings(): Nav = navDirection { it.navigate(navigation.notificationSettings) }

    fun homeLocation(): Nav = navDirection { it.navigate(navigation.locationSettings) }

    fun about(): Nav = navDirection { it.navigate(navigation.about) }

    fun notifications(): Nav = navDirection { it.navigate(navigation.quickAccess.notifications) }

    fun orders(): Nav = configurableDirection(!isAxsApp) { it.navigate(navigation.quickAccess.orders) }
}
