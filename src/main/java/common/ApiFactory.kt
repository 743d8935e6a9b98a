package common

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Builds Retrofit instances over one HTTP client and one body converter; each call to build gives
 * a Retrofit for the given base URL, on which an API interface is then created.
 */
class ApiFactory(
    private val client: OkHttpClient,
    private val converterFactory: Converter.Factory,
) {
    /** The base URL must end in "/", as Retrofit requires. */
    fun build(baseUrl: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(converterFactory)
            .build()
}
