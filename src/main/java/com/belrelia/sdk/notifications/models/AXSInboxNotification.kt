package com.belrelia.sdk.notifications.models

import com.belrelia.sdk.shared.models.AXSTime
import java.io.Serializable

/**
 * Represents a notification in the user's notification inbox.
 */
data class AXSInboxNotification(
    val campaignId: String?,
    val externalCampaignId: String?,
    val activityId: String?,
    val externalActivityId: String?,
    val contentId: String,
    val externalContentId: String?,
    val expiration: AXSTime,
    val title: String,
    val subtitle: String?,
    val image: String?,
    val message: String?,
    val data: String,
    val cta: String?,
    val type: AXSNotificationTarget,
    val createdAt: AXSTime,
    val read: Boolean,
    val shownInbox: Boolean,
    val tags: String?=null
) : Serializable
