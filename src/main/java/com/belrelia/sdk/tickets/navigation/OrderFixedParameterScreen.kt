/*
 * Base for screens whose route holds a single order. Navigating writes the order's uniqueOrderId
 * under the orderId name, and the Bundle.orderId extension reads it back in Show, giving null when
 * it is absent.
 */
package com.belrelia.sdk.tickets.navigation

import android.os.Bundle
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.ui.navigation.AxsFixedParameterScreen

/**
 * Base class for [AxsFixedParameterScreen] containing [AXSOrder] route argument.
 */
abstract class OrderFixedParameterScreen : AxsFixedParameterScreen<AXSOrder>() {
    companion object {
        private const val ARG_ORDER_ID = "orderId"
    }

    override val argNames: List<String> = listOf(ARG_ORDER_ID)
    override fun getParametersValues(arg: AXSOrder): List<String> =
        listOf(arg.uniqueOrderId)

    val Bundle.orderId: String?
        get() = getString(ARG_ORDER_ID)
}
