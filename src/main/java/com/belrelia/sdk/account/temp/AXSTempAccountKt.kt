/*
 * Holds the Koin module that builds ConfirmAccountViewModel from three injected dependencies,
 * which AXSTempAccount passes to its base class, and an AXSSdk accessor for that plugin.
 */
@file:JvmName("AXSTempAccountKt")

package com.belrelia.sdk.account.temp

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.temp.ui.confirm.ConfirmAccountViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val module = module {
    viewModel { ConfirmAccountViewModel(get(), get(), get()) }
}

/**
 * Gives access to the AXSTempAccount plugin
 *
 * @return AXSTempAccount plugin
 */
val AXSSdk.tempAccount: AXSTempAccount
    get() = get<AXSTempAccount>()
