/*
 * Declares the Koin modules of the tickets plugin and the AXSSdk accessors that return it.
 * AXSTickets hands api, cache, managers and ui to its superclass, so these definitions only exist
 * once that plugin is registered. Each definition resolves its parameters with get() from the
 * whole container. Several of them (profile, feature flag, offer, url and covid managers, the time
 * provider) are declared in these modules by no one and must come from other plugins. JvmName
 * fixes the Java class holding the extension members.
 */
@file:JvmName("AXSTicketsKt")

package com.belrelia.sdk.tickets

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.auth.providers.SignOutTracker
import com.belrelia.sdk.tickets.api.tickets.TicketsApi
import com.belrelia.sdk.tickets.api.tickets.TicketsRepository
import com.belrelia.sdk.tickets.barcode.BarcodeGenerator
import com.belrelia.sdk.tickets.cache.CacheManager
import com.belrelia.sdk.tickets.managers.BarcodeManager
import com.belrelia.sdk.tickets.managers.BarcodeUpdateManager
import com.belrelia.sdk.tickets.managers.BrandingManager
import com.belrelia.sdk.tickets.managers.DayOfEventManager
import com.belrelia.sdk.tickets.managers.OrderHistoryBackgroundUpdatesManager
import com.belrelia.sdk.tickets.managers.OrderPatcher
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.SdkPendingTransfersManager
import com.belrelia.sdk.tickets.managers.SdkTransferClaimManager
import com.belrelia.sdk.tickets.managers.TransferClaimManager
import com.belrelia.sdk.tickets.managers.PendingTransfersManager
import com.belrelia.sdk.tickets.managers.TicketUpgradeManager
import com.belrelia.sdk.tickets.managers.TicketsCovidManager
import com.belrelia.sdk.tickets.notifications.schedulers.DayOfEventNotificationScheduler
import com.belrelia.sdk.tickets.notifications.schedulers.SdkDayOfEventNotificationScheduler
import androidx.work.WorkManager
import com.belrelia.sdk.tickets.analytics.OrderDetailsAnalytics
import com.belrelia.sdk.tickets.analytics.TransferAnalytics
import com.belrelia.sdk.tickets.analytics.YourEventsAnalytics
import com.belrelia.sdk.tickets.managers.AccountCovidManager
import com.belrelia.sdk.tickets.managers.MobileIdUserManager
import com.belrelia.sdk.tickets.managers.RefundManager
import com.belrelia.sdk.tickets.ui.YourEventsDirections
import com.belrelia.sdk.tickets.ui.YourEventsMenuProvider
import com.belrelia.sdk.tickets.ui.YourEventsViewModel
import com.belrelia.sdk.tickets.ui.mobileid.MobileIdBarcodeViewModel
import com.belrelia.sdk.tickets.ui.order.wallet.WalletExplanationViewModel
import com.belrelia.sdk.tickets.ui.upcoming.UpcomingEventViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

internal val api = module {
    // Order history and upgrades go to the main host; barcode scans arrive on the sockets host.
    single {
        // JsonParser wraps its own new Gson instance rather than one taken from the container.
        TicketsApi(
            hostResolver = get<HostProvider>().getHost(AXSApiType.Dotcom),
            apiAuthenticator = get(),
            apiDelegate = get(),
            parser = JsonParser(Gson()),
        )
    }

    single {
        // Receives the TicketsApi singleton above through get(), so both share one client.
        TicketsRepository(
            ticketsApi = get(),
            socketsHostResolver = get<HostProvider>().getHost(AXSApiType.UnifiedSockets),
            apiDelegate = get(),
        )
    }
}

internal val cache = module {
    // Bound as SignOutTracker so the cached orders and claims are dropped on sign-out.
    single { CacheManager(androidContext(), get()) } bind SignOutTracker::class
}

internal val managers = module {
    single {
        // All managers below that take ordersManager get this same instance.
        OrdersManager(
            repository = get(),
            cacheManager = get(),
            timeProvider = get(),
        )
    }

    // BarcodeUpdateManager receives this instance further down.
    single { OrderPatcher(ordersManager = get()) }

    single {
        DayOfEventManager(
            ordersManager = get(),
            cacheManager = get(),
            timeProvider = get(),
        )
    }

    single {
        BrandingManager(
            appInfoManager = get(),
            featureFlagManager = get(),
        )
    }

    // Positional get() calls are resolved by each parameter's type. Swapping two parameters of
    // different types needs no change here.
    single<PendingTransfersManager> { SdkPendingTransfersManager(get(), get(), get()) }

    // Claims a pending transfer (the host passes its claim token).
    single<TransferClaimManager> { SdkTransferClaimManager(get(), get(), get(), get(), get()) }

    // The order history's periodic refresh (WorkManager), at its default period.
    single { OrderHistoryBackgroundUpdatesManager(WorkManager.getInstance(androidContext()), smallIntervalAllowed = false) }

    // The event-day notification, when the host gave the SDK the intent its notifications open.
    single<DayOfEventNotificationScheduler> {
        // Without a notificationsIntent, the plain DayOfEventNotificationScheduler is used, and
        // AXSTickets.init still calls init() on it. Whichever instance is built is the one bound
        // as SignOutTracker.
        get<AXSSdk.Config>().notificationsIntent
            ?.let { SdkDayOfEventNotificationScheduler(androidContext(), get(), get(), get(), get(), it) }
            ?: DayOfEventNotificationScheduler()
    } bind SignOutTracker::class

    single {
        // Built from OrderPatcher, so changes made from barcode updates go through the shared
        // OrdersManager.
        BarcodeUpdateManager(
            profileManager = get(),
            orderPatcher = get(),
            repository = get(),
        )
    }

    // r12tickets: barcodes, the orders' health and safety agreement (CovidManager comes from the
    // covid plugin) and ticket upgrades.
    single { BarcodeGenerator(timeProvider = get()) }

    single { TicketsCovidManager(covidManager = get(), timeProvider = get()) }

    single {
        // Needs TicketsCovidManager and BarcodeGenerator from this module, so neither can be
        // removed without breaking it.
        BarcodeManager(
            ticketsCovidManager = get(),
            barcodeGenerator = get(),
            timeProvider = get(),
        )
    }

    single {
        // offerManager and urlManager are declared in none of these modules.
        TicketUpgradeManager(
            ordersManager = get(),
            featureFlagManager = get(),
            ticketsRepository = get(),
            offerManager = get(),
            urlManager = get(),
        )
    }
}

/**
 * Resolves through the SDK's container, so the AXSTickets plugin has to be registered there first.
 */
fun AXSSdk.getTickets(): AXSTickets {
    // Looks the plugin up on every call; nothing is cached here.
    return get(AXSTickets::class)
}

/** The same plugin as [getTickets], read as a property (the integration activities' form). */
val AXSSdk.tickets: AXSTickets
    /**
     * The JvmName gives Java callers ticketsPlugin(). The default getter name would be getTickets
     * with an AXSSdk receiver, which clashes in this JVM class with the getTickets() function
     * above.
     */
    @JvmName("ticketsPlugin") get() = getTickets()

// r13yours: the your events, mobile-id, upcoming event and wallet explanation screens, with the
// refunds and the analytics of the tickets screens.
internal val ui = module {
    // A single, while MobileIdUserManager and the analytics below are factories, built anew for
    // each injection.
    single { RefundManager(ordersManager = get(), ticketsRepository = get()) }

    single {
        AccountCovidManager(
            covidManager = get(),
            timeProvider = get(),
        )
    }

    factory {
        // Factory: YourEventsViewModel and MobileIdBarcodeViewModel each get a separate instance,
        // though both share the singleton BarcodeManager.
        MobileIdUserManager(
            profileManager = get(),
            barcodeManager = get(),
            flashAccountManager = get(),
            accountCovidManager = get(),
            timeProvider = get(),
        )
    }

    // Each screen that injects these gets its own instance; the analytics share whatever tracker
    // the container holds.
    factory { YourEventsAnalytics(tracker = get()) }
    factory { OrderDetailsAnalytics(tracker = get()) }
    factory { TransferAnalytics(tracker = get()) }
    factory { YourEventsDirections() }
    factory { YourEventsMenuProvider() }

    viewModel {
        // config is read from the registered AXSTickets plugin when the view model is created. It
        // is null when the host built AXSTickets without a Config.
        YourEventsViewModel(
            ordersManager = get(),
            dayOfEventManager = get(),
            ticketUpgradeManager = get(),
            regionsManager = get(),
            asyncLoader = get(),
            featureFlagManager = get(),
            mobileIdUserManager = get(),
            brandingManager = get(),
            refundManager = get(),
            messageQueue = get(),
            sdkConfig = get(),
            connectionProvider = get(),
            profileManager = get(),
            authManager = get(),
            transferClaimManager = get(),
            timeProvider = get(),
            timer = get(),
            config = AXSSdk.get<AXSTickets>().config,
        )
    }

    viewModel {
        MobileIdBarcodeViewModel(
            mobileIdUserManager = get(),
            profileManager = get(),
            brandingManager = get(),
            asyncLoader = get(),
        )
    }

    viewModel {
        // Shares the singleton OrdersManager and DayOfEventManager with YourEventsViewModel.
        UpcomingEventViewModel(
            ordersManager = get(),
            dayOfEventManager = get(),
        )
    }

    // orderId comes from the parameters given when the view model is requested, and may be null.
    viewModel { (orderId: String?) ->
        WalletExplanationViewModel(
            orderId = orderId,
            ordersManager = get(),
            messageQueue = get(),
        )
    }
}
