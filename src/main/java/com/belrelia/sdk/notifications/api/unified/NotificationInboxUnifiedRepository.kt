/*
 * Wraps the unified notification API's calls in pending results, so no request is sent until a
 * caller executes or listens.
 */
package com.belrelia.sdk.notifications.api.unified

import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.notifications.models.AXSInboxNotification

/**
 * The notification inbox as the unified service keeps it.
 */
internal class NotificationInboxUnifiedRepository(
    private val unifiedApi: NotificationsUnifiedApi,
) : BaseManager() {

    fun getNotifications(): AXSPendingResult<List<AXSInboxNotification>> = AXSPendingResult {
        unifiedApi.getNotifications().execute().toResult()
    }

    fun markAsRead(contentId: String): AXSPendingResult<Unit> = AXSPendingResult {
        // Success is judged only by the absence of an error; the response's data is never looked
        // at.
        val response = unifiedApi.markAsRead(contentId).execute()
        if (response.error == null) Result.success(Unit) else Result.failure(response.error!!)
    }
}
