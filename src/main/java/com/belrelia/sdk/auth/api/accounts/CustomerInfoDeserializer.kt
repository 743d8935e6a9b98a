/*
 * Custom Gson deserializer that turns one customer JSON object into AXSCustomerInfo. It reads a
 * required contextId and an optional restrict-transfers timestamp, which it wraps in AXSTime.
 */
package com.belrelia.sdk.auth.api.accounts

import com.belrelia.sdk.api.optString
import com.belrelia.sdk.auth.models.AXSCustomerInfo
import com.belrelia.sdk.shared.models.AXSTime
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class CustomerInfoDeserializer : JsonDeserializer<AXSCustomerInfo> {

    override fun deserialize(root: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): AXSCustomerInfo {
        val obj = root.asJsonObject
        // If contextId is missing, obj["contextId"] returns null and this line throws instead of
        // returning a result.
        val contextId = obj["contextId"].asString
        val axsTime = obj.optString("enableRestrictAllTransfersUntil")
        return AXSCustomerInfo(contextId, AXSTime(axsTime))
    }
}
