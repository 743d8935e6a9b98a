/*
 * Helpers shared by the image loader: a default bitmap config and empty headers, quiet closing,
 * one request-manager holder per ImageView kept in a view tag, MIME lookup from a path, asset-URI
 * detection and pixel sizing.
 */
package app.imageloader

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.webkit.MimeTypeMap
import android.widget.ImageView
import app.dimension.Dimension
import app.request.RequestManagerHolder
import app.size.Pixels
import app.size.Scale
import java.io.Closeable
import okhttp3.Headers

object ImageUtils {
    val defaultBitmapConfig: Bitmap.Config =
        when {
            // HARDWARE is chosen only on API 26 (O) and above; older releases use ARGB_8888.
            SDK_INT >= Build.VERSION_CODES.O ->
                Bitmap.Config.HARDWARE

            else ->
                Bitmap.Config.ARGB_8888
        }

    val emptyHeaders: Headers = Headers.Builder().build()

    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (rethrown: RuntimeException) {
            throw rethrown
        } catch (ignored: Exception) {
        }
    }

    fun getRequestManagerFor(view: ImageView): RequestManagerHolder {
        val existing = view.getTag(2131427609) as? RequestManagerHolder
        if (existing != null) return existing
        // Reading the tag without a lock is the fast path; only creating a holder locks on the
        // view.
        return synchronized(view) { createRequestManagerFor(view) }
    }

    // Checks the tag again under the lock so only one holder is attached per view.
    private fun createRequestManagerFor(view: ImageView): RequestManagerHolder {
        val concurrent = view.getTag(2131427609) as? RequestManagerHolder
        if (concurrent != null) return concurrent
        val created = RequestManagerHolder()
        view.addOnAttachStateChangeListener(created)
        view.setTag(2131427609, created)
        return created
    }

    fun getMimeType(
        map: MimeTypeMap,
        path: String?,
    ): String? {
        if (path.isNullOrBlank()) return null
        // The fragment, query and directories are cut away before taking the text after the last
        // dot: dir/img.v2.png?x=1#top gives png, and a name with no dot gives an empty extension.
        val file =
            path
                .substringBefore('#')
                .substringBefore('?')
                .substringAfterLast('/')
                .substringAfterLast('.', "")
        return map.getMimeTypeFromExtension(file)
    }

    fun isAndroidAsset(uri: Uri): Boolean = uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"

    fun getPixelSize(
        dimension: Dimension,
        scale: Scale,
    ): Int =
        when (dimension) {
            is Pixels -> dimension.px
            else -> when (scale) {
                // For a non-pixel dimension, FILL yields Int.MIN_VALUE and FIT yields
                // Int.MAX_VALUE.
                Scale.FILL -> Int.MIN_VALUE
                Scale.FIT -> Int.MAX_VALUE
            }
        }
}
