package com.belrelia.sdk.account.ui.landing

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.account
import com.belrelia.sdk.auth.AXSAuth
import com.belrelia.sdk.ui.navigation.Nav
import com.belrelia.sdk.ui.navigation.NavDirections

/**
 * Where the account landing screen leads. The order history is the host's own screen in the
 * ticketing app ([isAxsApp]), so there it is not offered.
 */
internal class AccountDirections(private val isAxsApp: Boolean) : NavDirections() {

    private val navigation get() = AXSSdk.account.navigation

    fun signIn(): Nav = navDirection { it.navigate(AXSSdk.get<AXSAuth>().ui.login) }

    fun accountSettings(): Nav = navDirection { it.navigate(navigation.settings) }

    fun appSettings(): Nav = navDirection { it.navigate(navigation.appSettings) }

    fun notificationSettings(): Nav = navDirection { it.navigate(navigation.notificationSettings) }

    fun homeLocation(): Nav = navDirection { it.navigate(navigation.locationSettings) }

    fun about(): Nav = navDirection { it.navigate(navigation.about) }

    fun notifications(): Nav = navDirection { it.navigate(navigation.quickAccess.notifications) }

    fun orders(): Nav = configurableDirection(!isAxsApp) { it.navigate(navigation.quickAccess.orders) }
}
