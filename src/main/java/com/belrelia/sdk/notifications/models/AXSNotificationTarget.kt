package com.belrelia.sdk.notifications.models

/**
 * Represents the target of a notification, identified by a numeric code.
 */
enum class AXSNotificationTarget(private val code: Int) {
    /**
     * Event-specific target.
     */
    Event(1),

    /**
     * Offer target.
     */
    Offer(2),

    /**
     * External link target.
     */
    External(3),

    /**
     * Upgrade target.
     */
    Upgrade(4),

    /**
     * Home has no doc comment but is the fallback that fromCode returns for any unknown code.
     */
    Home(5);

    fun getCode(): Int {
        return code
    }

    companion object {
        /**
         * Returns the target with the given code, or [Home] if none matches.
         */
        fun fromCode(code: Int): AXSNotificationTarget {
            // An unmatched code, such as 0 or 6, never throws; it falls back to Home.
            return entries.find { it.code == code } ?: Home
        }
    }
}
