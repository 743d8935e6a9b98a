// Stands in for the Storefront SDK (Shopify buy3, not served): the client of a shop's Storefront
// GraphQL endpoint, https://<shop domain>/api/<version>/graphql, authorised by the storefront access
// token.
package com.shopify.buy3

import android.content.Context
import com.shopify.buy3.internal.RealMutationGraphCall
import com.shopify.buy3.internal.RealQueryGraphCall
import java.io.File
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

class GraphClient(
    val serverUrl: HttpUrl,
    val httpCallFactory: OkHttpClient,
    val httpCache: Cache?,
    val dispatcher: ScheduledThreadPoolExecutor
) {
    fun queryGraph(query: Storefront.QueryRootQuery): GraphCall<Storefront.QueryRoot> =
        RealQueryGraphCall(query, serverUrl, httpCallFactory, dispatcher, httpCache)

    fun mutateGraph(query: Storefront.MutationQuery): GraphCall<Storefront.Mutation> =
        RealMutationGraphCall(query, serverUrl, httpCallFactory, dispatcher)

    class Config {
        var httpClient: OkHttpClient? = null

        /** Caches query responses in this directory, up to [maxSize] bytes; none when null. */
        var cacheDirectory: File? = null
        var maxSize: Long = 10L * 1024 * 1024

        var apiVersion: String = "2024-10"
    }

    companion object {
        const val SDK_VERSION = "stand-in"

        @JvmStatic
        @JvmOverloads
        fun build(
            context: Context,
            shopDomain: String,
            accessToken: String,
            configure: Config.() -> Unit = {}
        ): GraphClient {
            val config = Config().apply(configure)
            // A domain given with its scheme (a local stand-in server, e.g. http://127.0.0.1:8395)
            // is used as it is given.
            val base = if (shopDomain.contains("://")) shopDomain.toHttpUrl().newBuilder() else HttpUrl.Builder().scheme("https").host(shopDomain)
            val url = base
                .addPathSegments("api/${config.apiVersion}/graphql")
                .build()
            val client = (config.httpClient ?: OkHttpClient()).newBuilder()
                .addInterceptor { chain ->
                    chain.proceed(
                        chain.request().newBuilder()
                            .header("X-Shopify-Storefront-Access-Token", accessToken)
                            .header("X-SDK-Variant", "android")
                            .header("X-SDK-Version", SDK_VERSION)
                            .header("User-Agent", "Mobile Buy SDK Android/$SDK_VERSION/${context.packageName}")
                            .build()
                    )
                }
                .build()
            val cache = config.cacheDirectory?.let { Cache(it, config.maxSize) }
            val dispatcher = ScheduledThreadPoolExecutor(1).apply {
                setKeepAliveTime(30, TimeUnit.SECONDS)
                allowCoreThreadTimeOut(true)
            }
            return GraphClient(url, client, cache, dispatcher)
        }
    }
}
