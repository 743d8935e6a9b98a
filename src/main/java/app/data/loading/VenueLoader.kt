/*
 * Fetches the venue list as raw JSON text from the data source's base URL, decodes it with the
 * data source's Json instance into a VenuesResponse, and times the fetch with a trace that records
 * the source and the venue count.
 */
package app.data.loading

import co.touchlab.kermit.Logger
import app.dispatch3.PaletteViewPainter
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import model.VenuesResponse
import tracing.stopTrace
import tracing.tracer

class VenueLoader {

    suspend fun load(
        dataSource: PaletteViewPainter,
    ): VenuesResponse? {
        // Any exception from the request, decoding or tracing is caught here and rethrown after
        // being wrapped by the data source's error handler.
        return kotlin.runCatching {
            Logger.d {
                "Loading venues from ${dataSource.config.baseUrl}"
            }

            val traceId = tracer.startTrace(
                key = "axs_bot_data_fetch_time",
            )

            // "venues.json" is appended as a path segment to the configured base URL, and the body
            // is read as a String so that decoding can use the data source's own Json settings.
            val response: String =
                dataSource.httpClient
                    .get(
                        URLBuilder(dataSource.config.baseUrl)
                            .apply { appendPathSegments("venues.json") }
                            .build(),
                    )
                    .body()

            val venuesResponse = dataSource.json.decodeFromString(VenuesResponse.serializer(), response)

            Logger.d {
                "Loaded venues ${venuesResponse.version}"
            }

            // The trace is stopped only after decoding succeeds, and the count is attached as a
            // string.
            tracer.stopTrace(
                traceId = traceId,
                "source" to "venues",
                "count" to venuesResponse.venues.size.toString(),
            )

            venuesResponse
        }.onFailure {
            throw dataSource.errorHandler.wrap(
                message = "Error during loading venues",
                throwable = it,
            )
        }.getOrNull()
    }
}
