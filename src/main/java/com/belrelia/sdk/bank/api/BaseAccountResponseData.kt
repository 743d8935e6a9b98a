/*
 * Open base payload mapping the ErrorMessages and StatusCode keys, with defaults of null and 0.
 */
package com.belrelia.sdk.bank.api

import com.google.gson.annotations.SerializedName

internal open class BaseAccountResponseData(
    @SerializedName("ErrorMessages")
    val errorMessages: List<String>? = null,
    @SerializedName("StatusCode")
    val statusCode: Int = 0
)
