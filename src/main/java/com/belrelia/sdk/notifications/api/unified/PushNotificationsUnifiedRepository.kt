package com.belrelia.sdk.notifications.api.unified

import com.belrelia.sdk.login.managers.LoginManager
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.notifications.api.PushNotificationsRepository

/**
 * Registers push tokens with the unified service; the client JWT is loaded first when the login
 * plugin holds none yet.
 */
internal class PushNotificationsUnifiedRepository(
    private val api: NotificationsUnifiedApi,
    private val loginManager: LoginManager,
) : BaseManager(), PushNotificationsRepository {

    override fun registerForPushNotifications(token: String): AXSPendingResult<Unit> = AXSPendingResult {
        if (loginManager.token == null) loginManager.loadJwtToken().execute()
        val response = api.registerPushToken(token).execute()
        if (response.error == null) Result.success(Unit) else Result.failure(response.error!!)
    }
}
