/*
 * Loads two line-per-entry lists, one of domains and one of top-level domains, from app assets
 * when constructed. It then answers membership checks against those lists, ignoring letter case.
 */
package com.belrelia.sdk.auth.legacy.providers

import android.content.Context

class EmailDomainProvider(
    context: Context,
) {
    val domains: List<String> = context.assets.open(SOURCE_DOMAINS).bufferedReader().use {
        it.readLines()
    }

    private val topLevelDomains = context.assets.open(SOURCE_TOP_LEVEL_DOMAINS).bufferedReader()
        .use {
            it.readLines()
        }

    /**
     * Scans every loaded line in turn; an entry matches only when it equals the whole argument
     * apart from letter case.
     */
    fun isValidDomain(domain: String): Boolean = domains.any { it.equals(domain, ignoreCase = true) }
    fun isValidTopLevelDomain(domain: String): Boolean = topLevelDomains.any { it.equals(domain, ignoreCase = true) }

    companion object {
        private const val SOURCE_DOMAINS = "domains.txt"
        private const val SOURCE_TOP_LEVEL_DOMAINS = "top-level-domains.txt"
    }
}
