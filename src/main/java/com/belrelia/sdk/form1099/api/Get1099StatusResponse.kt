/*
 * Maps the JSON field form1099Status onto the status property.
 */
package com.belrelia.sdk.form1099.api

import com.google.gson.annotations.SerializedName as b_2

internal data class Get1099StatusResponse(
    @b_2("form1099Status") val status: String,
)
