package com.belrelia.sdk.network

import com.belrelia.sdk.api.HostResolver
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One HTTP request of the SDK: where it goes ([url]), how ([method], [body] or [requestBody],
 * [params] sent as query parameters, [headers]) and how its answer is read — [parser] reads a
 * successful body, [errorParser] turns an error body and status code into the error type.
 *
 * Api classes build the request, helpers add the shared parameters and authorization to it, and
 * [execute] (usually through an [AXSCall]) sends it over OkHttp.
 */
public class AXSRequest<D : Any, E>(
    public val url: HostResolver.ApiData?,
    public val method: Method = Method.GET,
    public val body: String? = null,
    public val requestBody: RequestBody? = null,
    params: Map<String, String> = emptyMap(),
    public val contentType: String? = null,
    private val parser: (InputStream) -> D,
    private val errorParser: (String, Int) -> E,
) {
    public enum class Method { GET, POST, PUT, DELETE, PATCH }

    /** Query parameters; helpers add the SDK's required ones. */
    public val params: MutableMap<String, String> = params.toMutableMap()

    /** Request headers; the authenticator adds the authorization ones. */
    public val headers: MutableMap<String, String> = mutableMapOf()

    /** Extra OkHttp interceptors for this request only. */
    public val interceptors: MutableList<Interceptor> = mutableListOf()

    /** Set when the request stands for an answer known without a network call. */
    private var preset: AXSResponse<D, E>? = null

    /** A request whose answer is already known: executing it returns [response] as is. */
    public constructor(response: AXSResponse<D, E>) : this(
        url = null,
        parser = { response.data ?: throw IOException("No data") },
        errorParser = { _, _ -> response.error as E },
    ) {
        preset = response
    }

    /** A request answered at once with the given data, error and status code. */
    public constructor(data: D?, error: E?, responseCode: Int) : this(AXSResponse(data, error, responseCode))

    /** Sends the request on the IO dispatcher and reads the answer. */
    public suspend fun execute(): AXSResponse<D, E> {
        preset?.let { return it }
        val target = url ?: return AXSResponse(null, errorParser("", 0), 0)
        return withContext(Dispatchers.IO) { send(target) }
    }

    private fun send(target: HostResolver.ApiData): AXSResponse<D, E> {
        val httpUrl = target.url.toHttpUrl().newBuilder().apply {
            params.forEach { (key, value) -> addQueryParameter(key, value) }
        }.build()
        val mediaType = (contentType ?: JSON_CONTENT_TYPE).toMediaType()
        val payload = requestBody ?: body?.toRequestBody(mediaType)
            ?: if (method == Method.GET) null else ByteArray(0).toRequestBody(mediaType)
        val request = Request.Builder()
            .url(httpUrl)
            .apply { headers.forEach { (key, value) -> header(key, value) } }
            .apply { contentType?.let { header(HEADER_CONTENT_TYPE, it) } }
            .method(method.name, payload)
            .build()
        val callClient = if (interceptors.isEmpty()) client else client.newBuilder().apply {
            interceptors.forEach { addInterceptor(it) }
        }.build()
        return try {
            callClient.newCall(request).execute().use { response ->
                val responseHeaders = response.headers.toMap()
                if (response.isSuccessful) {
                    val stream = response.body?.byteStream() ?: ByteArray(0).inputStream()
                    try {
                        AXSResponse(parser(stream), null, response.code, responseHeaders)
                    } catch (e: Exception) {
                        AXSResponse(null, errorParser(e.message.orEmpty(), response.code), response.code, responseHeaders)
                    }
                } else {
                    val raw = response.body?.string().orEmpty()
                    AXSResponse(null, errorParser(raw, response.code), response.code, responseHeaders)
                }
            }
        } catch (e: IOException) {
            AXSResponse(null, errorParser(e.message.orEmpty(), 0), 0)
        }
    }

    public companion object {
        private const val JSON_CONTENT_TYPE = "application/json; charset=utf-8"
        private const val HEADER_CONTENT_TYPE = "Content-Type"
        private const val TIMEOUT_SECONDS = 30L

        /** Reads any error body into a plain [AXSApiError]. */
        public val defaultErrorReader: (String, Int) -> AXSApiError = { input, code ->
            AXSApiError().apply { parse(input, code) }
        }

        /** Applies the SDK's timeouts to an OkHttp client builder. */
        @JvmStatic
        public fun configureClient(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)

        /** Reads a whole response body as UTF-8 text. */
        @JvmStatic
        public fun readResponseBody(input: InputStream): String = input.bufferedReader().use { it.readText() }

        private val client: OkHttpClient by lazy { configureClient(OkHttpClient.Builder()).build() }
    }
}
