/*
 * Builds an AXSCreditCard from a JSON object with camel-case keys and turns its card network
 * string into a Type value.
 */
package com.belrelia.sdk.bank.api

import com.belrelia.sdk.api.optString
import com.belrelia.sdk.bank.models.AXSCreditCard
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class CreditCardDeserializer : JsonDeserializer<AXSCreditCard> {

    override fun deserialize(root: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AXSCreditCard {
        return with(root.asJsonObject) {
            AXSCreditCard(
                id = get("id").asString,
                last4 = get("lastFourDigits").asString,
                expirationMonth = get("expMonth").asInt,
                expirationYear = get("expYear").asInt,
                type = when (optString("type")) {
                    "MASTERCARD" -> AXSCreditCard.Type.MasterCard
                    "AMEX" -> AXSCreditCard.Type.AmericanExpress
                    "VISA" -> AXSCreditCard.Type.Visa
                    "DISCOVER" -> AXSCreditCard.Type.Discover
                    else -> AXSCreditCard.Type.Unknown
                }
            )
        }
    }

}
