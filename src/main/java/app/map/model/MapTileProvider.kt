/*
 * Bundles the tiles URL, a Coil request template with memory and disk caching disabled, and Coil's
 * shared image loader, which MarkerBitmapLoader uses to fetch images.
 */
package app.map.model

import android.content.Context
import app.map.tiles.TileSource
import coil.Coil
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest

internal class MapTileProvider(context: Context, val tilesUrl: String) :
    TileSource {
    val mapConfig: ImageRequest.Builder =
        ImageRequest.Builder(context).apply {
            memoryCachePolicy(CachePolicy.DISABLED)
            diskCachePolicy(CachePolicy.DISABLED)
        }
    val tileCache: ImageLoader = Coil.imageLoader(context)
}
