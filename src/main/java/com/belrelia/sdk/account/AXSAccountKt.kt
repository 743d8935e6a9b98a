/*
 * Declares the Koin modules that build the account feature's managers, caches, providers,
 * settings, view models and analytics. Each get() inside a definition is resolved when that
 * definition is first requested, from every module loaded into the same container, so the types it
 * asks for must be defined by then. Definitions marked single hold one shared instance for the
 * container's lifetime. Factory definitions build a new object on each request. ViewModel
 * definitions build one instance per ViewModelStoreOwner, and that instance survives configuration
 * changes.
 */
package com.belrelia.sdk.account

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.account.analytics.AccountAnalytics
import com.belrelia.sdk.account.api.AxsGarvaRaUrlProvider
import com.belrelia.sdk.account.cache.CacheManager
import com.belrelia.sdk.account.cache.OrdersCache
import com.belrelia.sdk.account.providers.UsStatesProvider
import com.belrelia.sdk.account.settings.SettingsManager
import com.belrelia.sdk.account.ui.about.AboutViewModel
import com.belrelia.sdk.account.ui.garvara.GarvaRaPageViewModel
import com.belrelia.sdk.account.ui.landing.AccountViewModel
import com.belrelia.sdk.account.ui.quickaccess.notifications.NotificationsViewModel
import com.belrelia.sdk.account.ui.quickaccess.orders.OrdersViewModel
import com.belrelia.sdk.account.ui.quickaccess.orders.details.OrderDetailsViewModel
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsDirections
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsViewModel
import com.belrelia.sdk.account.ui.settings.account.bank.BankAccountsViewModel
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountViewModel
import com.belrelia.sdk.account.ui.settings.account.password.ChangePasswordViewModel
import com.belrelia.sdk.account.ui.settings.account.phone.ChangePhoneNumberViewModel
import com.belrelia.sdk.account.ui.settings.account.phone.email.EmailVerificationViewModel
import com.belrelia.sdk.account.ui.settings.account.phone.number.PhoneNumberVerificationViewModel
import com.belrelia.sdk.account.ui.settings.account.social.SocialAccountsViewModel
import com.belrelia.sdk.account.ui.settings.app.AppSettingsViewModel
import com.belrelia.sdk.account.ui.settings.location.HomeLocationViewModel
import com.belrelia.sdk.account.ui.settings.notifications.NotificationSettingsViewModel
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.tickets.managers.AccountCovidManager
import com.belrelia.sdk.tickets.managers.MobileIdUserManager
import com.belrelia.sdk.ui.providers.AppearanceSettingProvider
import com.belrelia.sdk.ui.providers.DistanceUnitSettingProvider
import com.belrelia.sdk.ui.providers.HomeLocationProvider

internal val managers = module {

    // Being single, this one instance is what the MobileIdUserManager factory below receives as
    // accountCovidManager every time it is built.
    single {
        AccountCovidManager(
            covidManager = get(),
            timeProvider = get()
        )
    }

    // Factory, so each injection point gets a fresh MobileIdUserManager, while the managers it is
    // given may still be shared singletons.
    factory {
        MobileIdUserManager(
            profileManager = get(),
            barcodeManager = get(),
            flashAccountManager = get(),
            accountCovidManager = get(),
            timeProvider = get()
        )
    }

}

/**
 * Both caches are singletons, so every view model that requests OrdersCache, such as
 * OrdersViewModel and each OrderDetailsViewModel, works on the same instance and whatever state it
 * holds.
 */
internal val cache = module {

    single {
        CacheManager(
            cacheProvider = get()
        )
    }

    single {
        OrdersCache(
            ordersManager = get()
        )
    }

}

internal val providers = module {

    // androidContext() throws unless the container was started with an Android context, so this
    // provider cannot be created before that setup has run.
    single {
        UsStatesProvider(
            appContext = androidContext()
        )
    }

}

internal val settings = module {

    // One settings manager instance serves all setting provider interfaces
    single {
        // Because of binds, a request for SettingsManager or for any of the three listed
        // interfaces returns this same object. For example, AppSettingsViewModel's settingsManager
        // and AccountAnalytics's homeLocationProvider receive one shared instance.
        SettingsManager(
            cacheManager = get()
        )
    } binds arrayOf(
        AppearanceSettingProvider::class,
        DistanceUnitSettingProvider::class,
        HomeLocationProvider::class
    )

}

internal val ui = module {

    // Every view model here is created lazily when a screen first asks for it, and it is kept only
    // as long as that screen's ViewModelStoreOwner.
    viewModel {
        AccountViewModel(
            authManager = get(),
            profileManager = get(),
            settingsManager = get(),
            regionsManager = get(),
            notificationManager = get(),
            marketingNotificationsManager = get(),
            locationManager = get(),
            analytics = get(),
            biometricLoginManager = get()
        )
    }

    // The phone number is not taken from the graph. The caller must pass an AXSAccountPhoneNumber
    // as the first parametersOf value, and resolution fails if that value is missing or of another
    // type.
    viewModel { (phoneNumber: AXSAccountPhoneNumber) ->
        ChangePhoneNumberViewModel(
            phone = phoneNumber,
            messageQueue = get()
        )
    }

    // This definition takes the same caller-supplied phone number as the previous one. Because
    // this is a separate viewModel definition, the email screen keeps its own instance alongside
    // ChangePhoneNumberViewModel.
    viewModel { (phoneNumber: AXSAccountPhoneNumber) ->
        EmailVerificationViewModel(
            phoneNumber = phoneNumber,
            profileManager = get(),
            regionsManager = get(),
            messageQueue = get(),
            asyncLoader = get(),
            timer = get()
        )
    }

    viewModel { (phoneNumber: AXSAccountPhoneNumber) ->
        PhoneNumberVerificationViewModel(
            phoneNumber = phoneNumber,
            protectedActionStateManager = get(),
            profileManager = get(),
            asyncLoader = get(),
            messageQueue = get()
        )
    }

    viewModel {
        AboutViewModel(
            regionsManager = get(),
            versionProvider = get(),
            asyncLoader = get()
        )
    }

    viewModel {
        NotificationsViewModel(
            notificationManager = get(),
            timeProvider = get(),
            asyncLoader = get(),
            messageQueue = get()
        )
    }

    viewModel {
        OrdersViewModel(
            ordersCache = get(),
            connectionProvider = get(),
            asyncLoader = get()
        )
    }

    // The caller supplies the order id as the first parameter. All other dependencies, including
    // the shared OrdersCache, come from the graph.
    viewModel { (orderId: String) ->
        OrderDetailsViewModel(
            orderId = orderId,
            ordersCache = get(),
            timeProvider = get()
        )
    }

    // Factory rather than viewModel, so each request builds a new object that holds the context
    // set at container startup.
    factory {
        AccountSettingsDirections(
            context = androidContext(),
            config = get()
        )
    }

    viewModel {
        AccountSettingsViewModel(
            authManager = get(),
            profileManager = get(),
            bankAccountManager = get(),
            countriesSource = get(),
            asyncLoader = get(),
            messageQueue = get(),
            axsGarvaRaUrlProvider = get(),
            config = get()
        )
    }

    viewModel {
        AppSettingsViewModel(
            settingsManager = get()
        )
    }

    viewModel {
        HomeLocationViewModel(
            locationSearchHistoryManager = get(),
            settingsManager = get(),
            locationManager = get(),
            asyncLoader = get()
        )
    }

    viewModel {
        NotificationSettingsViewModel(
            profileManager = get(),
            notificationHelper = get(),
            asyncLoader = get()
        )
    }

    // The caller must pass the Boolean flag as the first parameter when requesting this view
    // model, or resolution fails.
    viewModel { (currentPasswordRequired: Boolean) ->
        ChangePasswordViewModel(
            currentPasswordRequired = currentPasswordRequired,
            authManager = get(),
            asyncLoader = get(),
            messageQueue = get()
        )
    }

    viewModel {
        SocialAccountsViewModel(
            authManager = get(),
            profileManager = get(),
            asyncLoader = get(),
            messageQueue = get()
        )
    }

    viewModel {
        BankAccountsViewModel(
            profileManager = get(),
            bankAccountManager = get(),
            asyncLoader = get(),
            connectionProvider = get(),
            messageQueue = get()
        )
    }

    // The view model's usStatesProvider resolves to the singleton from the providers module. That
    // singleton needs the Android context, so building this view model also depends on the context
    // being set.
    viewModel {
        AddBankAccountViewModel(
            profileManager = get(),
            bankAccountManager = get(),
            settingsManager = get(),
            asyncLoader = get(),
            messageQueue = get(),
            usStatesProvider = get()
        )
    }

}

internal val analytics = module {

    // In the shown modules, HomeLocationProvider is bound only through the SettingsManager
    // definition. The settings module must therefore be loaded before this analytics singleton is
    // first requested.
    single {
        AccountAnalytics(
            provider = get(),
            profileManager = get(),
            regionsManager = get(),
            homeLocationProvider = get(),
            timeProvider = get()
        )
    }

}

/**
 * Both extensions (garvaRa in AXSGarvaRaKt.kt) resolve from the SDK's Koin graph, so AXSAccount and AXSGarvaRa must be
 * defined in a loaded module before they are first read.
 */
val AXSSdk.account: AXSAccount
    get() = get()
