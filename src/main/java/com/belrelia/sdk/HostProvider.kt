/*
 * Picks the host resolver for an API type: getHost matches the AXSApiType against a fixed table
 * and returns one of the fourteen resolver instances passed into the constructor. HostProvider
 * creates no resolvers and holds no other state, so every caller asking for the same type gets the
 * same injected instance. Any state inside that resolver is therefore shared among all those
 * callers.
 */
package com.belrelia.sdk

import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.impl.BatchHostResolver
import com.belrelia.sdk.api.impl.GarvaRaHostResolver
import com.belrelia.sdk.api.impl.IdentityHostResolver
import com.belrelia.sdk.api.impl.LoginHostResolver
import com.belrelia.sdk.api.impl.MessageCenterHostResolver
import com.belrelia.sdk.api.impl.NotificationsHostResolver
import com.belrelia.sdk.api.impl.UnifiedAccountsHostResolver
import com.belrelia.sdk.api.impl.UnifiedHostResolver
import com.belrelia.sdk.api.impl.UnifiedIdentityHostResolver
import com.belrelia.sdk.api.impl.UnifiedNotificationsHostResolver
import com.belrelia.sdk.api.impl.UnifiedSearchHostResolver
import com.belrelia.sdk.api.impl.UnifiedSocketsHostResolver
import com.belrelia.sdk.api.impl.UsersHostResolver
import com.belrelia.sdk.api.impl.WebHostResolver

/**
 * Maps AXSApiType to its corresponding HostResolver
 * Each API type explicitly owns its own HostResolver instance
 * Unmapped types will fail explicitly (no null fallback)
 */
internal class HostProvider(
    private val unifiedHostResolver: UnifiedHostResolver,
    private val identityHostResolver: IdentityHostResolver,
    private val usersHostResolver: UsersHostResolver,
    private val notificationsHostResolver: NotificationsHostResolver,
    private val unifiedIdentityHostResolver: UnifiedIdentityHostResolver,
    private val unifiedSearchHostResolver: UnifiedSearchHostResolver,
    private val unifiedAccountsHostResolver: UnifiedAccountsHostResolver,
    private val webHostResolver: WebHostResolver,
    private val messageCenterHostResolver: MessageCenterHostResolver,
    private val unifiedNotificationsHostResolver: UnifiedNotificationsHostResolver,
    private val loginHostResolver: LoginHostResolver,
    private val unifiedSocketsHostResolver: UnifiedSocketsHostResolver,
    private val garvaRaHostResolver: GarvaRaHostResolver,
    private val batchHostResolver: BatchHostResolver
) {
    /**
     * The when is the return value and has no else branch, so Kotlin requires it to cover every
     * AXSApiType value; adding a value to AXSApiType stops this from compiling until a branch is
     * added here. Each branch returns a stored field, so a call does nothing beyond the match.
     */
    fun getHost(apiType: AXSApiType): HostResolver {
        return when (apiType) {
            // Dotcom is served by the unified resolver rather than one of its own:
            // getHost(AXSApiType.Dotcom) returns unifiedHostResolver, the first object the
            // constructor received.
            AXSApiType.Dotcom -> unifiedHostResolver
            AXSApiType.Identity -> identityHostResolver
            AXSApiType.Users -> usersHostResolver
            AXSApiType.Notifications -> notificationsHostResolver
            AXSApiType.UnifiedIdentity -> unifiedIdentityHostResolver
            AXSApiType.UnifiedSearch -> unifiedSearchHostResolver
            AXSApiType.UnifiedAccounts -> unifiedAccountsHostResolver
            AXSApiType.UnifiedNotifications -> unifiedNotificationsHostResolver
            AXSApiType.UnifiedSockets -> unifiedSocketsHostResolver
            // Web, MessageCenter, Login, GarvaRa and Batch each map to their own constructor
            // parameter, so the object serving one of them is swapped where HostProvider is
            // constructed, without touching this table.
            AXSApiType.Web -> webHostResolver
            AXSApiType.MessageCenter -> messageCenterHostResolver
            AXSApiType.Login -> loginHostResolver
            AXSApiType.GarvaRa -> garvaRaHostResolver
            AXSApiType.Batch -> batchHostResolver
        }
    }
}
