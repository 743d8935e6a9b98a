/*
 * Builds the auth SDK's Koin dependency graph as a set of modules, two of which are functions
 * taking configuration: `api(config)` and `biometrics(enabled)`. Several singles and factories are
 * also bound as `SignOutTracker`, so one object can be resolved under more than one type. The API
 * clients each get their own Gson instance with only the type adapters they need, and their hosts
 * come from `HostProvider`. The `UserInteractor` built at the end holds the `Koin` container and
 * looks up `AuthManager` and `ProfileManager` on every call rather than holding them.
 */
package com.belrelia.sdk.auth

import androidx.work.WorkManager
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.auth.analytics.AuthAnalytics
import com.belrelia.sdk.auth.api.ApiAuthenticator
import com.belrelia.sdk.auth.api.AuthRepository
import com.belrelia.sdk.auth.api.ProtectedActionHandler
import com.belrelia.sdk.auth.api.UserInteractor
import com.belrelia.sdk.auth.api.accounts.AccountsApi
import com.belrelia.sdk.auth.api.accounts.CustomerInfoDeserializer
import com.belrelia.sdk.auth.api.auth.AXSProfileUpdateInfo
import com.belrelia.sdk.auth.api.auth.AuthApi
import com.belrelia.sdk.auth.api.auth.CommunicationDeserializer
import com.belrelia.sdk.auth.api.auth.CommunicationsSerializer
import com.belrelia.sdk.auth.api.auth.FlashSeatsPreferencesResponse
import com.belrelia.sdk.auth.api.auth.FlashUsersResponseDeserializer
import com.belrelia.sdk.auth.api.auth.SaveCommunicationsPayload
import com.belrelia.sdk.auth.api.auth.UserPreferenceResponse
import com.belrelia.sdk.auth.api.auth.UserPreferenceResponseDeserializer
import com.belrelia.sdk.auth.api.auth.UserProfileInfoSerializer
import com.belrelia.sdk.auth.api.identity.IdentityApi
import com.belrelia.sdk.auth.api.token.JwtTokenDeserializer
import com.belrelia.sdk.auth.api.token.TokenDeserializer
import com.belrelia.sdk.auth.api.token.jwt.GetJwtTokenResult
import com.belrelia.sdk.auth.api.token.jwt.GetTokenApi
import com.belrelia.sdk.auth.api.token.legacy.LegacyTokenApi
import com.belrelia.sdk.auth.cache.CacheManager
import com.belrelia.sdk.auth.managers.AuthSecurityManager
import com.belrelia.sdk.auth.managers.FlashAccountsManager
import com.belrelia.sdk.auth.managers.MarketingNotificationsManager
import com.belrelia.sdk.auth.managers.MarketingNotificationsNotSupportedManager
import com.belrelia.sdk.auth.managers.MfaManager
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.managers.TokenResult
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginDisabledManager
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginManager
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginManagerImpl
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginPromptManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSCustomerInfo
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.providers.NotificationOptInStateProvider
import com.belrelia.sdk.auth.providers.NotificationPermissionStateProvider
import com.belrelia.sdk.auth.providers.SignOutTracker
import com.belrelia.sdk.auth.providers.StubNotificationOptInStateProvider
import com.belrelia.sdk.auth.providers.StubNotificationPermissionStateProvider
import com.belrelia.sdk.auth.providers.cookies.CookieProvider
import com.belrelia.sdk.auth.providers.cookies.WebkitCookieProvider
import com.belrelia.sdk.auth.providers.facebook.FacebookLoginManager
import com.belrelia.sdk.auth.providers.facebook.FacebookSdkLoginManager
import com.belrelia.sdk.auth.state.AXSSignOutMethod
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.auth.sync.LinkIdentityScheduler
import com.belrelia.sdk.auth.ui.gdpr.GDPRAgreementViewModel
import com.belrelia.sdk.auth.ui.login.LogInViewModel
import com.belrelia.sdk.auth.ui.mfa.otp.OtpManagerNonFlaggedProvider
import com.belrelia.sdk.auth.ui.mfa.otp.OtpManagerProvider
import com.belrelia.sdk.auth.ui.mfa.otp.OtpStateManager
import com.belrelia.sdk.auth.ui.mfa.otp.ProtectedActionStateManager
import com.belrelia.sdk.auth.ui.mfa.otp.entry.OtpViewModel
import com.belrelia.sdk.auth.ui.mfa.otp.phone.PhoneNumberViewModel
import com.belrelia.sdk.auth.ui.mfa.otp.verification.VerificationCodeViewModel
import com.belrelia.sdk.auth.ui.notifications.AxsOptInTarget
import com.belrelia.sdk.auth.ui.notifications.NotificationsSetupViewModel
import com.belrelia.sdk.auth.ui.partner.PartnerLogInViewModel
import com.belrelia.sdk.auth.utils.AppIdQueryVerifier
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.ui.MessageQueue
import com.google.gson.GsonBuilder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.Koin
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

internal val state = module {
    single {
        // The duration is built from `30L` so the product is computed as a Long: 30 × 24 × 60 × 60
        // × 1000 = 2,592,000,000, which is larger than Int's maximum of 2,147,483,647 and would
        // overflow in Int arithmetic. Each `getAll()` argument receives every definition
        // compatible with its parameter type, so adding a `bind` elsewhere changes what
        // `AuthManager` receives.
        AuthManager(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            getAll(),
            getAll(),
            // 30 days in milliseconds
            30L * 24 * 60 * 60 * 1000,
            get(),
            get()
        )
    }
}

internal val analytics = module {
    // Because this is a `factory`, each injection point gets a new `AuthAnalytics` instance
    // instead of a shared one.
    factory { AuthAnalytics(get(), get(), get(), get(), get()) }
}

internal val managers = module {
    // The same `ProfileManager` instance is returned whether it is requested as `ProfileManager`
    // or as `SignOutTracker`.
    single { ProfileManager(get(), get(), get(), get(), get(), get(), get()) } bind SignOutTracker::class
    single { FlashAccountsManager(get(), get()) }
    single { MfaManager(get()) }
    single { AuthSecurityManager() }
    // Anything asking for `MarketingNotificationsManager` gets the not-supported implementation.
    single<MarketingNotificationsManager> { MarketingNotificationsNotSupportedManager() }
    factory { ProtectedActionHandler() }
    single {
        // `androidContext()` throws if Koin was started without an Android context, so this single
        // can only be created in an Android-started container.
        val context = androidContext()
        LinkIdentityScheduler(WorkManager.getInstance(context))
    }
    single { AppIdQueryVerifier(get()) }
}

internal val cache = module {
    // `CacheManager` is a single shared under both its own type and `SignOutTracker`.
    single { CacheManager(get()) } bind SignOutTracker::class
}

internal val providers = module {
    factory<CookieProvider> { WebkitCookieProvider() }
    // Unlike the singles above, this factory creates a new `FacebookSdkLoginManager` each time it
    // is resolved as either bound type, so the two lookups do not share one object.
    factory { FacebookSdkLoginManager() } binds arrayOf(FacebookLoginManager::class, SignOutTracker::class)
    // Both notification state providers resolve to stub implementations, and a new one is created
    // per request.
    factory<NotificationPermissionStateProvider> { StubNotificationPermissionStateProvider() }
    factory<NotificationOptInStateProvider> { StubNotificationOptInStateProvider() }
}

internal val ui = module {
    viewModel { LogInViewModel(get(), get(), get(), get()) }
    viewModel { PartnerLogInViewModel(get()) }
    // The parameters are destructured by position, so callers must pass `isFlashUser` first and
    // `type` second. The constructor then takes them in the reverse order.
    viewModel { (isFlashUser: Boolean, type: AXSOtpType) ->
        OtpViewModel(type, isFlashUser, get(), get(), get(), get())
    }
    viewModel { (isFlashUser: Boolean, number: AXSAccountPhoneNumber?, isLoginFlow: Boolean) ->
        val manager = get<OtpManagerProvider>().invoke(isLoginFlow)
        PhoneNumberViewModel(isFlashUser, number, manager, get(), get(), get())
    }
    viewModel { (isLoginFlow: Boolean) ->
        val manager = get<OtpManagerProvider>().invoke(isLoginFlow)
        VerificationCodeViewModel(manager, get(), get(), get())
    }
    viewModel { (target: AxsOptInTarget) ->
        NotificationsSetupViewModel(target, get(), get(), get(), get())
    }
    viewModel { (token: AXSAccessToken) ->
        GDPRAgreementViewModel(token, get(), get(), get(), get(), get())
    }
    // The provider passed to the phone and verification view models above is this shared
    // non-flagged implementation.
    single<OtpManagerProvider> { OtpManagerNonFlaggedProvider(get()) }
    // One `ProtectedActionStateManager` instance serves requests for both it and
    // `OtpStateManager`.
    single { ProtectedActionStateManager(get(), get()) } bind OtpStateManager::class
    single { LegacyFlowProvider(null) }
    single {
        // The single reads `AXSSdk.auth` when it is first created, so `AXSAuth` must already be
        // resolvable at that point. All three `AuthFlow` slots get the same `logIn` navigation.
        AxsAuthProvider(
            get(),
            AuthFlow(
                AXSSdk.auth.navigation.logIn,
                AXSSdk.auth.navigation.logIn,
                AXSSdk.auth.navigation.logIn
            ),
            get()
        )
    }
}

/**
 * `config` is captured by the module and passed only to `GetTokenApi`.
 */
internal fun api(config: AXSAuthConfig) = module {
    single { ApiAuthenticator(get(), get(), get()) }
    single {
        // Each API client builds its own Gson, so adapters registered here apply only to
        // `AuthApi`'s parsing and serialising.
        val gson = GsonBuilder()
            .registerTypeAdapter(UserPreferenceResponse::class.java, UserPreferenceResponseDeserializer())
            .registerTypeAdapter(AXSProfileUpdateInfo::class.java, UserProfileInfoSerializer())
            .registerTypeAdapter(FlashSeatsPreferencesResponse::class.java, FlashUsersResponseDeserializer())
            .registerTypeAdapter(AXSUserProfile.CommunicationInfo::class.java, CommunicationDeserializer())
            .registerTypeAdapter(SaveCommunicationsPayload::class.java, CommunicationsSerializer())
            .create()
        AuthApi(
            get(),
            get(),
            get<HostProvider>().getHost(AXSApiType.Dotcom),
            get<HostProvider>().getHost(AXSApiType.UnifiedAccounts),
            get(),
            JsonParser(gson)
        )
    }
    single {
        IdentityApi(
            get(),
            get<HostProvider>().getHost(AXSApiType.UnifiedIdentity),
            get(),
            get()
        )
    }
    single {
        val gson = GsonBuilder()
            .registerTypeAdapter(AXSCustomerInfo::class.java, CustomerInfoDeserializer())
            .create()
        AccountsApi(
            get<HostProvider>().getHost(AXSApiType.UnifiedAccounts),
            get(),
            get(),
            JsonParser(gson)
        )
    }
    single {
        // The JWT deserializer's dependencies are resolved from Koin at the moment `GetTokenApi`
        // is first built.
        val gson = GsonBuilder()
            .registerTypeAdapter(GetJwtTokenResult::class.java, JwtTokenDeserializer(get(), get()))
            .create()
        GetTokenApi(
            get<HostProvider>().getHost(AXSApiType.Login),
            config,
            get(),
            JsonParser(gson),
            get()
        )
    }
    single { AuthRepository(get(), get(), get(), get(), get(), get(), get(), get()) }
    single {
        val gson = GsonBuilder()
            .registerTypeAdapter(AXSAccessToken::class.java, TokenDeserializer(get()))
            .create()
        LegacyTokenApi(
            get(),
            get<HostProvider>().getHost(AXSApiType.Dotcom),
            get(),
            JsonParser(gson)
        )
    }
    // The same object is returned for `UserInteractor` and `ApiAuthenticator.UserTokenProvider`.
    // Passing `getKoin()` lets it resolve its managers lazily on each call instead of at
    // construction.
    single<UserInteractor> { buildUserInteractor(getKoin()) } bind ApiAuthenticator.UserTokenProvider::class
}

internal fun biometrics(enabled: Boolean) = module {
    // `enabled` is captured when the module is built, but the branch runs only when the single is
    // first resolved. The choice is fixed for the container's lifetime after that.
    single<BiometricLoginManager> {
        if (enabled) {
            BiometricLoginManagerImpl(get(), get(), get(), get(), get())
        } else {
            BiometricLoginDisabledManager()
        }
    }
    // The prompt manager is registered whether or not biometrics are enabled.
    single { BiometricLoginPromptManager(androidContext()) }
}

/**
 * Use this property to access the AXSAuth sdk.
 */
val AXSSdk.auth: AXSAuth get() = get(AXSAuth::class)

private fun buildUserInteractor(koin: Koin) = object : UserInteractor {
    // Returns `AuthManager`'s pending refresh result directly, so callers wait on or observe that
    // result themselves.
    override fun getUpdatedToken(): AXSPendingResult<TokenResult> {
        return koin.get<AuthManager>().refreshToken()
    }

    override fun getUserProfile(): AXSUserProfile {
        return koin.get<ProfileManager>().getProfile()
    }

    override fun signOut(message: String?) {
        // Sign-out in `AuthManager` runs synchronously first. The `SignedOut` message is then sent
        // from a `GlobalScope` coroutine, so this method returns without waiting for the message
        // to be queued. The message is only launched after `AuthManager.signOut` returns.
        koin.get<AuthManager>().signOut(AXSSignOutMethod.API, message)
        GlobalScope.launch {
            koin.get<MessageQueue>().send(AuthMessage.SignedOut)
        }
    }

    override fun storeUserProfile(profile: AXSUserProfile) {
        // The profile is handed to the shared `ProfileManager` single, the same instance that is
        // registered as a `SignOutTracker`.
        koin.get<ProfileManager>().storeUserProfile(profile)
    }
}
