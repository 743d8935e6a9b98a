/*
 * Registers the bank account feature. The plugin is built from the api and managers Koin modules
 * and hands out BankAccountManager through its Koin provider. The api module makes a
 * UserBankAccountApi for the users host, whose Gson parser reads bank account models with
 * BankAccountDeserializer; managers builds BankAccountManager on top of it. The create functions
 * build the same objects from an explicit scope.
 */
package com.belrelia.sdk.bank

import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.auth.AXSAuth
import com.belrelia.sdk.auth.models.AXSBankAccount as BankAccountModel
import com.belrelia.sdk.bank.api.BankAccountDeserializer
import com.belrelia.sdk.bank.api.UserBankAccountApi
import com.belrelia.sdk.bank.managers.BankAccountManager
import com.belrelia.sdk.ui.AXSSdkUI
import com.google.gson.GsonBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The bank account plugin: the users service's bank account requests and [BankAccountManager].
 */
class AXSBankAccount : AxsSdkPlugin(api + managers) {

    /**
     * Each read creates new plugin instances.
     */
    override val dependencies: List<AxsSdkPlugin>
        get() = listOf(AXSSdkUI(), AXSAuth())

    val manager: BankAccountManager
        get() = koinProvider().get()
}

internal val api = module {
    // This is a Koin single: it is built on first request and then shared, and the users host is
    // resolved at that moment.
    single {
        UserBankAccountApi(
            apiDelegate = get(),
            hostResolver = get<HostProvider>().getHost(AXSApiType.Users),
            apiAuthenticator = get(),
            jsonParser = JsonParser(
                GsonBuilder()
                    .registerTypeAdapter(BankAccountModel::class.java, BankAccountDeserializer())
                    .create()
            ),
        )
    }
}

internal val managers = module {
    // get() needs the UserBankAccountApi from the api module, which the plugin loads together with
    // this one.
    single { BankAccountManager(api = get()) }
}

// r13task: the definitions of [api] and [managers] as functions of the resolving scope and its
// parameters, the form the app's merged definition lambda (app.data.RowMapperFactory kinds 9, 10) calls them in.

@Suppress("UNUSED_PARAMETER")
internal fun createBankAccount(scope: Scope, parameters: ParametersHolder): UserBankAccountApi =
    UserBankAccountApi(
        apiDelegate = scope.get(),
        hostResolver = scope.get<HostProvider>().getHost(AXSApiType.Users),
        apiAuthenticator = scope.get(),
        jsonParser = JsonParser(
            GsonBuilder()
                .registerTypeAdapter(BankAccountModel::class.java, BankAccountDeserializer())
                .create()
        ),
    )

/**
 * parameters are ignored; the api is whatever UserBankAccountApi the scope resolves.
 */
@Suppress("UNUSED_PARAMETER")
internal fun createBankAccountManager(scope: Scope, parameters: ParametersHolder): BankAccountManager =
    BankAccountManager(api = scope.get())
