package fonts

import android.content.Context
import android.graphics.Typeface
import app.data2.UrlRewriter
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json

/**
 * The app's fonts by text style, from the "Fonts" domain setting: a JSON [FontsConfig] naming font
 * files by URL and, per style, which font and what size. A style the setting leaves out, or whose
 * font file can't be had, gets the system font at the style's default size.
 *
 * @param settings reads a domain setting by key.
 * @param resolveFile gives the local file of a font URL, or null when it has none.
 */
class FontsProvider(
    private val context: Context,
    private val assetLoader: FontAssetLoader,
    private val settings: UrlRewriter,
    private val resolveFile: suspend (url: String) -> String?,
) {
    private val config: FontsConfig? by lazy {
        val json = runCatching { settings.rewriteUrl(FONTS_KEY) }.getOrNull()
        if (json.isNullOrBlank()) {
            null
        } else {
            runCatching { JSON.decodeFromString(FontsConfig.serializer(), json) }.getOrNull()
        }
    }

    private val styles = HashMap<String, FontConfig>()

    /** Body text. */
    fun regular(): FontConfig = style("Body 1", { it.body1 }, 14f, Typeface.DEFAULT)

    /** Titles and emphasised text. */
    fun bold(): FontConfig = style("Title", { it.title }, 18f, Typeface.DEFAULT_BOLD)

    /** Labels and section headers. */
    fun labelFont(): FontConfig = style("Subtitle", { it.subtitle }, 14f, Typeface.DEFAULT_BOLD)

    /** Call-to-action buttons. */
    fun buttonFont(): FontConfig = style("CTA", { it.cta }, 16f, Typeface.DEFAULT_BOLD)

    /** Text typed into input fields. */
    val input: FontConfig
        get() = style("Input Text", { it.inputText }, 16f, Typeface.DEFAULT)

    /** Hints of input fields. */
    val hint: FontConfig
        get() = style("Hint Text", { it.hintText }, 14f, Typeface.DEFAULT)

    @Synchronized
    private fun style(
        key: String,
        pick: (FontsConfig) -> FontSize?,
        defaultSize: Float,
        defaultTypeface: Typeface,
    ): FontConfig = styles.getOrPut(key) {
        val size = config?.let(pick)
        val url = size?.let { s -> config?.fonts?.firstOrNull { it.name == s.name }?.url }
        val path = url?.let { runCatching { runBlocking { resolveFile(it) } }.getOrNull() }
        val typeface = path?.let(assetLoader::load)
        FontConfig(
            path = path?.takeIf { typeface != null } ?: "",
            size = size?.size?.toFloat() ?: defaultSize,
            typeface = typeface ?: defaultTypeface,
        )
    }

    private companion object {
        const val FONTS_KEY = "Fonts"
        val JSON = Json { ignoreUnknownKeys = true }
    }
}
