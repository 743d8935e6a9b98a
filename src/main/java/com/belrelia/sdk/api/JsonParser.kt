package com.belrelia.sdk.api

import com.belrelia.sdk.network.AXSApiError
import com.google.gson.Gson
import java.io.InputStream
import kotlin.reflect.KClass

/**
 * Reads API bodies into models and writes payloads as JSON with the [gson] an API was set up
 * with (each API registers only the adapters it needs).
 */
public class JsonParser(public val gson: Gson = Gson()) {

    /** Reads a whole response body as [clazz]. */
    public fun <T : Any> parseJson(input: InputStream, clazz: KClass<T>): T =
        input.bufferedReader().use { reader ->
            gson.fromJson(reader, clazz.java) ?: throw IllegalStateException("Empty body for ${clazz.simpleName}")
        }

    /** Reads a JSON text as [clazz]. */
    public fun <T : Any> parseJson(input: String, clazz: KClass<T>): T =
        gson.fromJson(input, clazz.java) ?: throw IllegalStateException("Empty body for ${clazz.simpleName}")

    /** Builds an error of type [clazz] from an error body and its status code. */
    public fun <E : AXSApiError> parseError(input: String?, code: Int, clazz: KClass<E>): E =
        clazz.java.getDeclaredConstructor().let { constructor ->
            constructor.isAccessible = true
            constructor.newInstance()
        }.apply { parse(input, code) }

    public inline fun <reified E : AXSApiError> parseError(input: String?, code: Int): E =
        parseError(input, code, E::class)

    /** Writes [value] as JSON. */
    public fun toJson(value: Any?): String = gson.toJson(value)
}
