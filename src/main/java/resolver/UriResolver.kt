package resolver

import android.net.Uri
import app.data2.EventSource

/** Turns a link tapped in a web page into the uri to open, looking up content items as needed. */
fun interface UriResolver {
    suspend fun resolve(itemsProvider: EventSource, uri: Uri): Uri
}
