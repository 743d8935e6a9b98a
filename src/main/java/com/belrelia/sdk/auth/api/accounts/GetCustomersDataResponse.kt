/*
 * Customers response: Gson maps the customerData array onto a list of AXSCustomerInfo entries.
 */
package com.belrelia.sdk.auth.api.accounts

import com.belrelia.sdk.auth.models.AXSCustomerInfo
import com.google.gson.annotations.SerializedName

internal data class GetCustomersDataResponse(
        @SerializedName("customerData")
        val customers: List<AXSCustomerInfo>
)
