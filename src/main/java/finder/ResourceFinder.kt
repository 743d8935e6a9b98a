package finder

import android.content.Context
import java.io.File
import java.security.MessageDigest

/**
 * Finds where a remote resource is kept on the device: a download cache under the app's files,
 * and resources bundled in the assets folder "resources", both under one name derived from the URL.
 */
class ResourceFinder(private val context: Context) {

    /** A file name unique to [url]: the SHA-256 of the URL, keeping the URL's file extension. */
    fun uniqueName(url: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(url.toByteArray(Charsets.UTF_8))
        val hex = digest.joinToString("") { "%02x".format(it) }
        val extension = url.substringBefore('?').substringBefore('#').substringAfterLast('/', "")
            .substringAfterLast('.', "").takeIf { it.isNotEmpty() && it.length <= 5 && it.all(Char::isLetterOrDigit) }
        return if (extension != null) "$hex.$extension" else hex
    }

    /** The directory downloads are stored in; made when missing. */
    fun cacheDir(): String = File(context.filesDir, CACHE_DIR).apply { mkdirs() }.path

    /** [cacheDir] with a trailing separator, for appending a file name. */
    fun base(): String = cacheDir() + File.separator

    /** The asset URL of a resource bundled under [name], or null when the app ships none. */
    fun findResource(name: String): String? =
        runCatching { context.assets.list(ASSET_DIR)?.contains(name) == true }.getOrDefault(false)
            .takeIf { it }?.let { "file:///android_asset/$ASSET_DIR/$name" }

    companion object {
        const val CACHE_DIR = "resources"
        const val ASSET_DIR = "resources"
    }
}
