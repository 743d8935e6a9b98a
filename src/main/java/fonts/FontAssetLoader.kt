package fonts

import android.content.Context
import android.graphics.Typeface
import java.io.File

/**
 * Makes typefaces from font files: a local file path, or a path inside the app's assets
 * ("file:///android_asset/..." or a bare asset name). Loaded typefaces are kept by path.
 */
class FontAssetLoader(private val context: Context) {
    private val loaded = HashMap<String, Typeface>()

    /** The typeface in the file at [path], or null when there is no such font file. */
    @Synchronized
    fun load(path: String): Typeface? {
        loaded[path]?.let { return it }
        val typeface = runCatching {
            val file = File(path.removePrefix("file://"))
            when {
                file.isFile -> Typeface.createFromFile(file)
                else -> Typeface.createFromAsset(context.assets, path.removePrefix(ASSET_PREFIX))
            }
        }.getOrNull() ?: return null
        loaded[path] = typeface
        return typeface
    }

    private companion object {
        const val ASSET_PREFIX = "file:///android_asset/"
    }
}
