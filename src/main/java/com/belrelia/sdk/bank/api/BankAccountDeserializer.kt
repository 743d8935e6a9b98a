/*
 * Builds an AXSBankAccount from a JSON object whose capitalized keys LastFourDigits,
 * SettlementMethodId and AccountType fill its fields.
 */
package com.belrelia.sdk.bank.api

import com.belrelia.sdk.auth.models.AXSBankAccount
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class BankAccountDeserializer : JsonDeserializer<AXSBankAccount> {
    override fun deserialize(root: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AXSBankAccount {
        // asJsonObject throws unless the root is an object, and a missing key makes get return
        // null, so the accessor after it throws rather than defaulting.
        return with(root.asJsonObject) {
            AXSBankAccount(
                lastFourDigits = get("LastFourDigits").asString,
                bankAccountId = get("SettlementMethodId").asLong,
                type = AXSBankAccount.Type.fromKey(get("AccountType").asString)
            )
        }
    }
}
