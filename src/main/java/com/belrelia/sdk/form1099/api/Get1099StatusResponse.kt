package com.belrelia.sdk.form1099.api

import ae.b_2

internal data class Get1099StatusResponse(
    @b_2("form1099Status") val status: String,
)
