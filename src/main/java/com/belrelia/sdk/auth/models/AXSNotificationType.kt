package com.belrelia.sdk.auth.models

/**
 * The kind of notification a communication preference is about, by the server's optinTypeId.
 * Ids the SDK does not know map to [Unknown].
 */
enum class AXSNotificationType(val code: Int) {
    Marketing(1),
    Presale(2),
    EventReminders(3),
    TicketActivity(4),
    Unknown(-1);

    companion object {
        fun fromCode(code: Int): AXSNotificationType = entries.firstOrNull { it.code == code } ?: Unknown
    }
}
