package com.belrelia.sdk.api

import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSResponse
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * Optional get of JsonObject
 */
internal fun <T> JsonObject.opt(key: String, converter: JsonElement.() -> T?): T? {
  // Returns null for an absent key or an explicit JSON null, so converters never see JsonNull; a
  // converter may still throw on a type mismatch.
  return (this.takeIf { it.has(key) })
    ?.get(key)
    ?.takeIf { it !is JsonNull }
    ?.converter()
}

/**
 * Optional get of boolean from JsonObject
 */
internal fun JsonObject.optBoolean(key: String): Boolean? = opt(key) { asBoolean }

/**
 * Optional get of string from JsonObject
 */
internal fun JsonObject.optString(key: String): String? = opt(key) { asString }

/**
 * Optional get of double from JsonObject
 */
internal fun JsonObject.optDouble(key: String): Double? = opt(key) { asDouble }

/**
 * Optional get of float from JsonObject
 */
internal fun JsonObject.optFloat(key: String): Float? = opt(key) { asFloat }

/**
 * Optional get of int from JsonObject
 */
internal fun JsonObject.optInt(key: String): Int? = opt(key) { asInt }

/**
 * Optional get of JsonArray from JsonObject
 */
internal fun JsonObject.optJsonArray(key: String): JsonArray? =
  opt(key) { takeIf { it is JsonArray }?.asJsonArray }

/**
 * Optional get of JsonObject from JsonObject
 */
internal fun JsonObject.optJsonObject(key: String): JsonObject? =
  opt(key) { takeIf { it is JsonObject }?.asJsonObject }

/**
 * Optional get of number from JsonObject
 */
internal fun JsonObject.optNumber(key: String): Number? = opt(key) { asNumber }

/**
 * Optional get of long from JsonObject
 */
internal fun JsonObject.optLong(key: String): Long? = opt(key) { asLong }

/**
 * Apply fill functionality.
 *
 * @param base The Error to use for filling base data.
 */
internal fun <T : AXSApiError> T.from(base: AXSApiError): T {
  // Copies base data into this error, then returns the receiver for chaining.
  fill(base)
  return this
}

/**
 * Encapsulate a [AXSApiError] request.
 *
 * @receiver The api response from the network to encapsulate.
 */
internal fun <Data : Any, Error> AXSResponse<Data, Error>.toRequest(): AXSRequest<Data, Error> =
  AXSRequest(this)

/**
 * Config To set up on instance of [AXSApiError].
 *
 * @param config The configuration receiver.
 */
internal fun <T : AXSApiError> T.with(config: T.() -> Unit): T {
  // Mutates and returns the same instance, so configuring a shared preset changes it for every
  // user.
  return apply(config)
}
