@file:JvmName("AXSForm1099Kt")

package com.belrelia.sdk.form1099

import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.auth.providers.SignInTracker
import com.belrelia.sdk.auth.providers.SignOutTracker
import com.belrelia.sdk.form1099.api.Form1099Api
import com.belrelia.sdk.form1099.api.Form1099Repository
import com.belrelia.sdk.form1099.cache.CacheManager
import com.belrelia.sdk.form1099.managers.Form1099Manager
import com.belrelia.sdk.form1099.managers.Form1099UrlsProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin DI module for the Form 1099 module.
 *
 * All module-specific DI registrations are declared here.
 * Cross-module dependencies (e.g. HostProvider) are injected via Koin, not instantiated directly.
 */
internal val form1099 = module {
    single { Form1099UrlsProvider(androidContext(), get()) }
    // Also bound as SignInTracker, so the same single instance receives sign-in events.
    single { Form1099Manager(get(), get(), get(), get()) } bind SignInTracker::class
    single { Form1099Repository(get()) }
    // The API base comes from the UnifiedAccounts host, resolved once when this single is first
    // created.
    single { Form1099Api(get<HostProvider>().getHost(AXSApiType.UnifiedAccounts), get(), get(), get()) }
    // Bound as SignOutTracker so this single instance is notified on sign-out.
    single { CacheManager(get()) } bind SignOutTracker::class
}
