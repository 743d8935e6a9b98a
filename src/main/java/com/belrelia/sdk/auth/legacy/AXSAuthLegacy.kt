/*
 * Registers the legacy native sign-in feature with the SDK's Koin container and exposes it as a UI
 * plugin. The api module defines the managers, repositories and HTTP clients. The ui module
 * defines the routing manager, view models, one-time-code providers and the LegacyFlowProvider
 * that picks the first screen. AXSAuthLegacy passes both modules to AxsSdkUIPlugin. The flow
 * provider resolves AXSSdk.authLegacy, so it reads its screens from the plugin instance that the
 * SDK's get returns.
 */
package com.belrelia.sdk.auth.legacy

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.auth.AXSAuth
import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.auth.AuthFlow
import com.belrelia.sdk.auth.LegacyFlowProvider
import com.belrelia.sdk.auth.api.auth.AXSProfileUpdateInfo
import com.belrelia.sdk.auth.legacy.api.AuthRepository
import com.belrelia.sdk.auth.legacy.api.auth.AuthApi
import com.belrelia.sdk.auth.legacy.api.auth.CommunicationDeserializer
import com.belrelia.sdk.auth.legacy.api.auth.UserProfileInfoSerializer
import com.belrelia.sdk.auth.legacy.api.plusid.PlusIdApi
import com.belrelia.sdk.auth.legacy.managers.AuthManager
import com.belrelia.sdk.auth.legacy.managers.MfaManager
import com.belrelia.sdk.auth.legacy.managers.PlusIDManager
import com.belrelia.sdk.auth.legacy.navigation.AuthNavigation
import com.belrelia.sdk.auth.legacy.providers.EmailDomainProvider
import com.belrelia.sdk.auth.legacy.state.AuthSession
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.legacy.ui.AuthEntryViewModel
import com.belrelia.sdk.auth.legacy.ui.AuthRoutingManager
import com.belrelia.sdk.auth.legacy.ui.Target
import com.belrelia.sdk.auth.legacy.ui.login.LogInConfig
import com.belrelia.sdk.auth.legacy.ui.login.LogInViewModel
import com.belrelia.sdk.auth.legacy.ui.login.password.ForgotPasswordViewModel
import com.belrelia.sdk.auth.legacy.ui.login.social.SocialData
import com.belrelia.sdk.auth.legacy.ui.login.social.apple.AppleSignInViewModel
import com.belrelia.sdk.auth.legacy.ui.login.social.blizzard.BlizzardSignInViewModel
import com.belrelia.sdk.auth.legacy.ui.login.social.plusid.PlusIdSignInViewModel
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailViewModel
import com.belrelia.sdk.auth.legacy.ui.mfa.email.entry.UnverifiedEmailEntryViewModel
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.OtpAuthStateManager
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.OtpManagerFlaggedProvider
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.auth.OtpAuthViewModel
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.entry.OtpViewModel
import com.belrelia.sdk.auth.legacy.ui.mfa.password.NewPasswordViewModel
import com.belrelia.sdk.auth.ui.partner.PartnerLogInViewModel
import com.belrelia.sdk.auth.legacy.ui.plusid.PlusIdDetailsViewModel
import com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel
import com.belrelia.sdk.auth.legacy.ui.verify.VerifyAccountViewModel
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.ui.mfa.otp.OtpManagerProvider
import com.belrelia.sdk.auth.ui.mfa.otp.OtpStateManager
import com.belrelia.sdk.managers.AppInfoManager
import com.belrelia.sdk.managers.GDPRManager
import com.belrelia.sdk.shared.models.AXSSocialLoginOption
import com.belrelia.sdk.ui.AxsSdkUIPlugin
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.google.gson.GsonBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each read calls AXSSdk.get with the plugin class; this property caches nothing itself.
 */
val AXSSdk.authLegacy: AXSAuthLegacy
    get() = get(AXSAuthLegacy::class)

// Data and manager definitions of the legacy auth feature
internal val api = module {
    // The factory builds a new provider on every injection, while the single definitions below
    // create one instance per Koin container.
    factory { EmailDomainProvider(androidContext()) }
    single { AuthManager(get(), get()) }
    single { MfaManager(get()) }
    single { PlusIDManager(get(), get()) }
    // Because this is a single, the UnifiedIdentity host is looked up once, when PlusIdApi is
    // first created, and is kept for the container's lifetime.
    single { PlusIdApi(get(), get<HostProvider>().getHost(AXSApiType.UnifiedIdentity), get()) }
    single { AuthRepository(get(), get()) }
    // As a factory, each consumer gets its own AuthStateManager, so any state it holds is not
    // shared between view models.
    factory { AuthStateManager(get(), get(), get()) }
    // These adapters handle only AXSProfileUpdateInfo and CommunicationInfo; every other type goes
    // through Gson's default reflection.
    single {
        val gson = GsonBuilder()
            .registerTypeAdapter(AXSProfileUpdateInfo::class.java, UserProfileInfoSerializer())
            .registerTypeAdapter(AXSUserProfile.CommunicationInfo::class.java, CommunicationDeserializer())
            .create()
        // The Dotcom and UnifiedAccounts hosts are passed by position, so their order must match
        // the AuthApi constructor.
        AuthApi(
            get(),
            get(),
            get<HostProvider>().getHost(AXSApiType.Dotcom),
            get<HostProvider>().getHost(AXSApiType.UnifiedAccounts),
            get(),
            JsonParser(gson)
        )
    }
}

// Screen, view model and navigation definitions of the legacy auth feature
internal val ui = module {
    factory { AuthRoutingManager(get(), get(), get(), get(), get()) }
    single { SocialData(androidContext(), get()) }
    // The target and flag come from the caller's parametersOf and are read by position. A caller
    // must pass the Target first and the Boolean second.
    viewModel { (target: Target, flag: Boolean) ->
        AuthEntryViewModel(target, get(), flag, get(), get(), get(), get())
    }
    viewModel { LogInViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { SignUpViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { ForgotPasswordViewModel(get(), get(), get()) }
    viewModel { (session: AuthSession) -> NewPasswordViewModel(session, get(), get(), get()) }
    viewModel { PartnerLogInViewModel(get()) }
    viewModel { (user: AXSPlusIdUser) -> PlusIdDetailsViewModel(user, get(), get(), get()) }
    viewModel { (session: AuthSession) -> UnverifiedEmailEntryViewModel(session, get()) }
    // Both strings have the same type, so if a caller swaps them the code still compiles and
    // resolves, but the view model gets the values in the wrong slots.
    viewModel { (first: String, second: String, flag: Boolean) ->
        UnverifiedEmailViewModel(first, second, flag, get(), get(), get(), get())
    }
    viewModel { (session: AuthSession) -> VerifyAccountViewModel(session, get(), get(), get()) }
    viewModel { (session: AuthSession) -> OtpAuthViewModel(session, get()) }
    // The parameters are read in call-site order (token, value, flag, phone, type) but handed to
    // OtpViewModel in constructor order (type, flag, token, value, phone). Only this lambda maps
    // one order to the other.
    viewModel { (token: AXSAccessToken, value: String, flag: Boolean, phoneNumber: AXSAccountPhoneNumber, type: AXSOtpType) ->
        OtpViewModel(type, flag, token, value, phoneNumber, get(), get())
    }
    viewModel { AppleSignInViewModel(get(), get(), get()) }
    viewModel { PlusIdSignInViewModel(get(), get(), get()) }
    viewModel { BlizzardSignInViewModel(get(), get(), get()) }
    // The bind makes this one instance resolvable both as OtpAuthStateManager and as
    // OtpStateManager.
    single { OtpAuthStateManager(get(), get()) } bind OtpStateManager::class
    // The provider is registered only under the OtpManagerProvider type, so a lookup by
    // OtpManagerFlaggedProvider finds nothing.
    single<OtpManagerProvider> { OtpManagerFlaggedProvider(get(), get(), get()) }
    single { GDPRManager(androidContext()) }
    single<LogInConfig> {
        object : LogInConfig {
            /**
             * Because this is a getter, each read fetches AXSSdk.Config again, so the set reflects
             * the config present at the time of the read.
             */
            override val socialLoginOptions: Set<AXSSocialLoginOption>
                get() = get<AXSSdk.Config>().socialLoginOption
        }
    }
    single {
        // isAxsApp chooses the first screen: authLanding when it is true, logIn when it is false.
        // Since this is a single, the choice is made once, on first resolution.
        val screen: AxsNavigationScreen = if (get<AppInfoManager>().isAxsApp) {
            AXSSdk.authLegacy.navigation.authLanding
        } else {
            AXSSdk.authLegacy.navigation.logIn
        }
        // AuthFlow takes the start screen, the transfer-claim entry and the sign-up entry, in that
        // order, all from this plugin's navigation.
        LegacyFlowProvider(
            AuthFlow(
                screen,
                AXSSdk.authLegacy.navigation.transferClaimEntry,
                AXSSdk.authLegacy.navigation.signUpEntry
            )
        )
    }
}

/**
 * Native sign-in plugin: the log in, sign up and verification screens of [AuthNavigation], with the
 * managers behind them. Its modules load after those of AXSAuth (which has the higher priority), so
 * its LegacyFlowProvider replaces the null one AXSAuth registers and the auth UI opens these
 * screens instead of the web login. It depends on AXSAuth, whose screens (the GDPR agreement, the
 * one-time code steps, the notification opt-in) its flow opens.
 */
class AXSAuthLegacy : AxsSdkUIPlugin(listOf(api, ui)) {

    /**
     * Each plugin instance lists its own new AXSAuth instance as a dependency.
     */
    override val dependencies: List<AxsSdkPlugin> = listOf(AXSAuth())

    /**
     * The legacy screens; read by the routing directions and the integration activities.
     */
    val navigation: AuthNavigation = AuthNavigation()

    /**
     * The entry graph is the same AuthNavigation object as navigation, so the screens named by the
     * flow provider belong to this graph.
     */
    override val entryPoint: AxsNavigationGraph = navigation
}
