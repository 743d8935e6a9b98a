/*
 * Fixes AxsFlowMode to the transfer screen's State and Event types, which SelectSeatsMode
 * implements.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.modes

import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract
import com.belrelia.sdk.tickets.ui.shared.flows.AxsFlowMode

internal interface TransferFlowMode : AxsFlowMode<TransferTicketsContract.State, TransferTicketsContract.Event>
