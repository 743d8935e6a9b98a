package images

import android.content.res.Resources
import android.net.Uri
import app.data2.UrlResolver
import app.model.ResourceType
import coil.intercept.Interceptor
import coil.request.ImageResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl

/**
 * Finds the local copies of the app's images: [urlResolver] resolves an image URL to its
 * downloaded file or bundled resource, looked up in [resources].
 */
class LocalImageResolver(@JvmField val resources: Resources, @JvmField val urlResolver: UrlResolver) : Interceptor {

    /**
     * An image requested by URL is loaded from its local copy when the content has one; the lookup
     * touches the disk, so it runs on the IO dispatcher. Other requests go on unchanged.
     */
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val request = chain.request
        val url = when (val data = request.data) {
            is String -> data
            is Uri -> data.toString()
            is HttpUrl -> data.toString()
            else -> return chain.proceed(request)
        }
        val local = withContext(Dispatchers.IO) { localData(url) } ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().data(local).build())
    }

    /**
     * What the image loader should read for [url]: the downloaded [File], the bundled resource's
     * [Uri], the URL as the resolver rewrote it, or null to load [url] itself.
     */
    fun localData(url: String): Any? {
        val resolved = urlResolver.resolveUrl(url)
        return when (resolved.type) {
            ResourceType.FILE -> File(resolved.path)
            ResourceType.RESOURCE -> Uri.parse(resolved.path)
            ResourceType.URL -> resolved.path.takeIf { it != url }
        }
    }
}
