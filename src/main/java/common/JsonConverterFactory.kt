/*
 * Serializes Retrofit request and response bodies as JSON with the given Json instance. Each time
 * Retrofit asks for a converter, a serializer is looked up for the declared body type; String
 * bodies skip serialization in both directions.
 */
package common

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Retrofit bodies through kotlinx.serialization, for APIs whose models are @Serializable (their
 * JSON keys come from @SerialName, which Gson does not read). A String body is the raw text.
 */
class JsonConverterFactory(private val json: Json) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> {
        // A String response is the body's text unparsed; use closes the body once it has been
        // read.
        if (type == String::class.java) return Converter<ResponseBody, String> { body -> body.use { it.string() } }
        // The serializer is resolved once per converter, so a type with no serializer fails when
        // Retrofit asks for the converter, not on each response.
        val serializer = json.serializersModule.serializer(type)
        return Converter<ResponseBody, Any?> { body -> body.use { json.decodeFromString(serializer, it.string()) } }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody> {
        // A String is sent as-is, not quoted as a JSON string, yet still labelled with the JSON
        // media type.
        if (type == String::class.java) return Converter<String, RequestBody> { value -> value.toRequestBody(MEDIA_TYPE) }
        val serializer = json.serializersModule.serializer(type)
        return Converter<Any?, RequestBody> { value -> json.encodeToString(serializer, value).toRequestBody(MEDIA_TYPE) }
    }

    private companion object {
        val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
    }
}
