package images

import android.content.Context
import coil.ImageLoader
import okhttp3.OkHttpClient

/**
 * Builds the app's Coil image loader (the Application hands it to Coil): images are fetched with
 * the app's [okHttpClient]; [localImageResolver] finds the local copies of images, which are
 * read in place of the download.
 */
class AegImageLoader(
    private val context: Context,
    @JvmField val localImageResolver: LocalImageResolver,
    private val okHttpClient: OkHttpClient,
) {
    /** A new loader on every call; the caller keeps it. */
    fun createImageLoader(): ImageLoader =
        ImageLoader.Builder(context)
            .okHttpClient(okHttpClient)
            .components { add(localImageResolver) }
            .build()
}
