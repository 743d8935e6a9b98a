package app.network

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/** Builds the app's [Json] formats. */
object JsonFactory {

    /** A [Json] set up by [configure], which receives the builder. */
    @JvmStatic
    fun create(configure: Function1<JsonBuilder, Any?>): Json = Json { configure(this) }
}
