package com.belrelia.sdk.bank.api

import com.google.gson.annotations.SerializedName

/**
 * The answer to adding or deleting a bank account: whether it worked, and the server's status
 * code and error messages when it did not.
 */
data class AXSOperateBankAccountsResponse(
    @SerializedName("Success")
    val success: Boolean = false,
    @SerializedName("StatusCode")
    val statusCode: Int = 0,
    @SerializedName("ErrorMessages")
    val errorMessages: List<String>? = null,
)
