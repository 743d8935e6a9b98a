/*
 * Notification plugin of the SDK. It is built from the api, managers, analytics and ui Koin
 * modules, and it declares the SDK UI and auth plugins as dependencies. Calls from the host app go
 * to a NotificationManager, which is looked up from Koin on every access rather than stored. The
 * details screen is exposed through ui.
 */
package com.belrelia.sdk.notifications

import com.belrelia.sdk.auth.AXSAuth
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.notifications.managers.NotificationManager
import com.belrelia.sdk.notifications.navigation.NotificationNavigation
import com.belrelia.sdk.ui.AXSSdkUI
import com.belrelia.sdk.ui.AxsSdkUIPlugin
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen

class AXSNotifications : AxsSdkUIPlugin(api + managers + analytics + ui) {

    internal val navigation = NotificationNavigation()
    override val entryPoint: AxsNavigationGraph = navigation
    override val dependencies: List<AxsSdkUIPlugin> = listOf(AXSSdkUI(), AXSAuth())

    private val manager: NotificationManager get() = koinProvider().get()

    val ui = UI()

    val notificationsList get() = manager.notifications

    fun registerForPushNotifications(token: String): AXSPendingResult<Unit> =
        manager.registerForPushNotifications(token)

    inner class UI {

        val notificationDetails: AxsNavigationParameterizedScreen<String> = navigation.notificationDetails

    }
}
