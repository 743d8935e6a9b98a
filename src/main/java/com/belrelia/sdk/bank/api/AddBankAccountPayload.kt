package com.belrelia.sdk.bank.api

import com.google.gson.annotations.SerializedName

/**
 * A bank account to add for a member, with the account holder's name and US billing address.
 */
data class AddBankAccountPayload(
    @SerializedName("MemberId") val memberId: Long,
    @SerializedName("RoutingNumber") val routingNumber: String,
    @SerializedName("AccountNumber") val accountNumber: String,
    @SerializedName("AccountType") val accountType: String,
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("LastName") val lastName: String,
    @SerializedName("Address") val address: String,
    @SerializedName("City") val city: String,
    @SerializedName("State") val state: String,
    @SerializedName("ZipCode") val zipCode: String,
)
