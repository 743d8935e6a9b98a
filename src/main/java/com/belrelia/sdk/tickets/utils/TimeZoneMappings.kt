/*
 * Maps a time zone abbreviation to an IANA zone identifier, returning null for any abbreviation
 * not listed.
 */
package com.belrelia.sdk.tickets.utils

object TimeZoneMappings {
    @Suppress("unused")
    fun getTimeZoneIdentifier(timeZoneAbbreviation: String): String? {
        // Matching is exact and case-sensitive, so "est" yields null; standard and daylight forms
        // usually share one zone, but MST resolves to America/Phoenix while MDT resolves to
        // America/Denver.
        return when (timeZoneAbbreviation) {
            "EST", "EDT" -> "America/New_York"
            "CST", "CDT" -> "America/Chicago" // "CST" for Central Standard Time
            "MST" -> "America/Phoenix" // "MST" for Mountain Standard Time
            "MDT" -> "America/Denver"
            "PST", "PDT" -> "America/Los_Angeles"
            "CET", "CEST" -> "Europe/Stockholm"
            "BST" -> "Europe/London"
            "JST" -> "Asia/Tokyo"
            // Australia Time Zones
            "ACST", "ACDT" -> "Australia/Adelaide" // Australian Central Standard Time
            "AEST", "AEDT" -> "Australia/Sydney"
            "AWST" -> "Australia/Perth"
            "ACWST" -> "Australia/Eucla"
            "LHST", "LHDT" -> "Australia/Lord_Howe"
            else -> null
        }
    }
}
