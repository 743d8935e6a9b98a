/*
 * Tells Koin how to build each order, sell and transfer view model. Values the caller passes as
 * parameters are destructured in each lambda, and the remaining constructor arguments are resolved
 * from the container with get(). The one exception is a single shared ContactProvider.
 */
package com.belrelia.sdk.tickets.ui.order

import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.tickets.ui.order.donate.DonateViewModel
import com.belrelia.sdk.tickets.ui.order.refund.RefundViewModel
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsViewModel
import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardViewModel
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsViewModel
import com.belrelia.sdk.tickets.ui.order.sell.expiration.CustomExpirationDateViewModel
import com.belrelia.sdk.tickets.ui.order.sell.success.SellSuccessViewModel
import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsViewModel
import com.belrelia.sdk.tickets.ui.order.transfer.details.eticket.TransferEticketDetailsViewModel
import com.belrelia.sdk.tickets.ui.order.transfer.details.flash.TransferFlashDetailsViewModel
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessViewModel
import com.belrelia.sdk.tickets.utils.contacts.ContactProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models of the order screens (details, refund, donate) and of the sell and transfer flows, with the
 * parameters their navigation routes pass, in the same order.
 */
internal val orderViewModels = module {
    // Destructuring matches parameters by position, so the caller must pass orderId first and then
    // upcoming. A wrong type or order fails when the view model is created, not when the code
    // compiles.
    viewModel { (orderId: String?, upcoming: Boolean) -> OrderDetailsViewModel(orderId, upcoming, get(), get(), get(), get()) }
    viewModel { (orderId: String?) -> RefundViewModel(orderId, get(), get()) }
    viewModel { (orderId: String?) -> DonateViewModel(orderId, get(), get()) }
    viewModel { (orderId: String?) -> SellTicketsViewModel(orderId, get(), get(), get()) }
    // Takes no parameters, so every constructor argument comes from the container.
    viewModel { SellSuccessViewModel(get()) }
    // Both values are AXSTime, so swapping current and max at the call site still compiles but
    // mixes the two dates up.
    viewModel { (current: AXSTime, max: AXSTime) -> CustomExpirationDateViewModel(current, max, get(), get()) }
    viewModel { (regionData: AXSRegionData?) -> AddCreditCardViewModel(regionData, get()) }
    viewModel { (orderId: String?, listingId: String?) -> ListingDetailsViewModel(orderId, listingId, get(), get()) }
    // One ContactProvider is shared by everything resolved from this Koin context. It is built
    // with the Android context registered when Koin starts.
    single { ContactProvider(androidContext(), get()) }
    // With getOrNull(), the last argument becomes null when no definition of its type is
    // registered, where get() would throw instead.
    viewModel { (orderId: String?) -> TransferTicketsViewModel(orderId, get(), get(), get(), get(), getOrNull()) }
    viewModel { (isPhone: Boolean, ticketsCount: Int, recipient: AXSTransferRecipient) -> TransferSuccessViewModel(isPhone, ticketsCount, recipient, get(), get()) }
    viewModel { (email: String, orderId: String?) -> TransferEticketDetailsViewModel(email, orderId, get(), get(), get()) }
    viewModel { (transferId: String, orderId: String?) -> TransferFlashDetailsViewModel(transferId, orderId, get(), get(), get()) }
}
