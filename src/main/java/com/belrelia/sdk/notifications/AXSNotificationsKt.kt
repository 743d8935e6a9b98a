/*
 * Declares the Koin modules that AXSNotifications is built from, plus the AXSSdk.notifications
 * accessor. The api module wires the legacy and unified notification APIs, each with its host from
 * HostProvider and a parser over one shared Gson. The managers module builds the notification
 * managers on top of those. The analytics module hands out a fresh NotificationAnalytics per
 * request, and the ui module creates the details view model from a notification id that the caller
 * passes in.
 */
@file:JvmName("AXSNotificationsKt")

package com.belrelia.sdk.notifications

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.auth.providers.NotificationOptInStateProvider
import com.belrelia.sdk.auth.providers.NotificationPermissionStateProvider
import com.belrelia.sdk.notifications.analytics.NotificationAnalytics
import com.belrelia.sdk.notifications.api.NotificationDeserializer
import com.belrelia.sdk.notifications.api.NotificationsCountDeserializer
import com.belrelia.sdk.notifications.api.PushNotificationsRepository
import com.belrelia.sdk.notifications.api.legacy.NotificationsCountResponse
import com.belrelia.sdk.notifications.api.legacy.NotificationsLegacyApi
import com.belrelia.sdk.notifications.api.unified.NotificationInboxUnifiedRepository
import com.belrelia.sdk.notifications.api.unified.NotificationsUnifiedApi
import com.belrelia.sdk.notifications.api.unified.PushNotificationsUnifiedRepository
import com.belrelia.sdk.notifications.managers.NotificationManager
import com.belrelia.sdk.notifications.managers.NotificationPermissionManager
import com.belrelia.sdk.notifications.managers.PersonalizationNotificationManager
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.notifications.ui.notification.NotificationDetailsViewModel
import com.google.gson.GsonBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

internal val api = module {
    // Built once when the module is defined and passed to the JsonParser of both APIs, so both
    // share the two custom type adapters.
    val gson = GsonBuilder()
        .apply {
            registerTypeAdapter(AXSInboxNotification::class.java, NotificationDeserializer())
            registerTypeAdapter(
                NotificationsCountResponse::class.java,
                NotificationsCountDeserializer()
            )
        }
        .create()

    // single keeps one instance per Koin container, so the host is read only once, when that
    // instance is first created.
    single {
        NotificationsLegacyApi(
            apiDelegate = get(),
            deviceManager = get(),
            identityManager = get(),
            authenticator = get(),
            host = get<HostProvider>().getHost(AXSApiType.Notifications),
            jsonParser = JsonParser(gson)
        )
    }

    // Needs two hosts: one for unified notifications and one for unified identity.
    single {
        NotificationsUnifiedApi(
            apiDelegate = get(),
            deviceManager = get(),
            identityManager = get(),
            authenticator = get(),
            host = get<HostProvider>().getHost(AXSApiType.UnifiedNotifications),
            idHost = get<HostProvider>().getHost(AXSApiType.UnifiedIdentity),
            jsonParser = JsonParser(gson)
        )
    }

    // Registered under the PushNotificationsRepository interface, so anything asking for that type
    // gets the unified implementation.
    single<PushNotificationsRepository> {
        PushNotificationsUnifiedRepository(
            api = get(),
            loginManager = get()
        )
    }

    single {
        NotificationInboxUnifiedRepository(
            unifiedApi = get()
        )
    }
}

internal val managers = module {
    single {
        NotificationManager(
            repository = get(),
            pushNotificationsRepository = get()
        )
    }

    // bind also registers this same instance as NotificationPermissionStateProvider.
    single {
        NotificationPermissionManager(
            context = androidContext()
        )
    } bind NotificationPermissionStateProvider::class

    // Likewise shared as NotificationOptInStateProvider, which the details view model below asks
    // for.
    single {
        PersonalizationNotificationManager(
            appInfoManager = get()
        )
    } bind NotificationOptInStateProvider::class
}

internal val analytics = module {
    // factory creates a new NotificationAnalytics on every lookup instead of sharing one.
    factory {
        NotificationAnalytics(
            analyticsProvider = get(),
            profileManager = get()
        )
    }
}

internal val ui = module {
    // The notification id is passed in as the first parameter
    viewModel { (notificationId: String) ->
        NotificationDetailsViewModel(
            notificationIdInput = notificationId,
            notificationManager = get(),
            notificationOptInStateProvider = get(),
            offerManager = get(),
            searchManager = get(),
            messageQueue = get(),
            asyncLoader = get()
        )
    }
}

/**
 * Looks up the AXSNotifications plugin registered with the SDK by its class.
 */
val AXSSdk.notifications: AXSNotifications
    get() = get(AXSNotifications::class)
