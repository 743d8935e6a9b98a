package com.synotec.core.features.navigation.types

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One message of the inbox as the screens show it: texts, formatted date, link, icon and colours,
 * and its read/expand state.
 */
@Parcelize
data class InboxNotification(
    val id: String,
    val title: String,
    val text: String,
    val details: String?,
    val date: String,
    val url: String?,
    val iconResId: Int,
    val backgroundColor: Int,
    val tintColor: Int,
    val isRead: Boolean,
    val canExpireAll: Boolean,
    val isExpanded: Boolean,
    val type: Type,
    val payload: String?,
) : Parcelable {

    /** Where the message came from; stored by name, so the names must stay as they are. */
    enum class Type {
        AMP,
        PINPOINT_DIRECT,
        SALESFORCE
    }
}
