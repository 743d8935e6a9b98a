package com.belrelia.sdk.location.api

import com.belrelia.sdk.api.optString
import com.google.gson.JsonObject

// Helper functions

internal fun JsonObject.localized(): String = this.optString("en-US").orEmpty()
