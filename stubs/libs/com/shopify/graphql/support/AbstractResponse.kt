// Stand-in for a library that is not served (the Storefront GraphQL support classes of the shop
// SDK): only the members the app calls. A response object holds its fields by GraphQL name.
package com.shopify.graphql.support

import com.google.gson.JsonElement
import com.google.gson.JsonObject

abstract class AbstractResponse<T : AbstractResponse<T>> {
    val responseData: HashMap<String, Any?> = HashMap()

    /** The value of [field] as the server sent it, or null when the response lacks it. */
    open fun get(field: String): Any? = responseData[field]

    /**
     * The response class of the object [field] holds ([typename] is its __typename when the query
     * asked for it), or null for an object kept as plain JSON.
     */
    protected open fun fieldType(field: String, typename: String?): (() -> AbstractResponse<*>)? = null

    /** Reads every field of [json]: ids as [ID], objects as their response class, lists item by item. */
    @Suppress("UNCHECKED_CAST")
    fun fill(json: JsonObject): T {
        for ((field, value) in json.entrySet()) {
            responseData[field] = read(field, value)
        }
        return this as T
    }

    private fun read(field: String, value: JsonElement): Any? = when {
        value.isJsonNull -> null
        value.isJsonArray -> value.asJsonArray.map { read(field, it) }
        value.isJsonObject -> {
            val obj = value.asJsonObject
            val typename = obj.get("__typename")?.takeIf { it.isJsonPrimitive }?.asString
            fieldType(field, typename)?.invoke()?.fill(obj) ?: obj
        }
        field == "id" -> ID(value.asString)
        value.asJsonPrimitive.isBoolean -> value.asBoolean
        value.asJsonPrimitive.isNumber -> value.asString.let { it.toIntOrNull() ?: it.toLongOrNull() ?: it.toDouble() }
        else -> value.asString
    }
}
