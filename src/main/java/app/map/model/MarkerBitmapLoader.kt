/*
 * Fetches one image for a tile position and zoom through a MapTileProvider and returns it as PNG
 * bytes, or null on any failure. It resolves a label, evicts that label from the loader's caches,
 * then runs a request built from the provider's template.
 */
package app.map.model

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.memory.MemoryCache
import java.io.ByteArrayOutputStream

internal class MarkerBitmapLoader(
    private val source: MapTileProvider,
    private val tileX: Int,
    private val tileY: Int,
    private val zoom: Int,
) {
    suspend fun load(): ByteArray? =
        try {
            // The label is fetched by suspending, without blocking the calling thread.
            val label = fetchLabel(source, tileX, tileY, zoom)

            // Evict cached entries for this key before loading
            source.tileCache.diskCache?.remove(label)
            source.tileCache.memoryCache?.remove(MemoryCache.Key(label))

            val config = source.mapConfig.build().newBuilder().data(label).build()

            val drawable = source.tileCache.execute(config)
            // The cast expects a BitmapDrawable; any other result throws, and the catch turns that
            // into null.
            val bitmap = (drawable.drawable as BitmapDrawable).bitmap

            ByteArrayOutputStream()
                .also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                .toByteArray()
        } catch (e: Throwable) {
            null
        }
}
