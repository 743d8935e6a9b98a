package ui.colors

import android.content.Context
import android.content.res.Configuration
import androidx.core.graphics.ColorUtils
import app.config.getStrBlockingFrom
import app.data2.UrlRewriter
import app.settings2.EnableDarkModeSetting
import kotlin.math.roundToInt
import theme.ColorProvider

/**
 * Converts [ColorValue] to its [Int] color and caches resolved colors in memory.
 */
class AegColorPalette(
    private val context: Context,
    private val settings: UrlRewriter,
) : ColorPalette, ColorProvider {
    /**
     * Keyed by the resolved light color Int, not a resource id. If two entries share a light
     * color, the later one wins.
     */
    private val colorById =
        listOf(
            PrimaryColor,
            SecondaryColor,
            SurfaceColor,
            BackgroundColor,
            SurfaceVariantColor,
            OnPrimaryColor,
            OnSecondaryColor,
            OnBackgroundColor,
            OnErrorColor,
            OnSurfaceColor,
            OnSurfaceVariantColor,
            ErrorColor,
            InputColor,
            OnInputColor,
        ).associateTo(LinkedHashMap()) { context.getColor(it.light.colorRes) to it }
    /**
     * Keyed by the chosen variant's name: the colours the settings gave. Entries are never removed,
     * so a name resolved once keeps its value for the palette's lifetime.
     */
    private val colorCache = LinkedHashMap<String, Int>()

    fun getColor(property: ColorValue) =
        resolveColor(
            property,
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
        )

    fun resolveColor(
        property: ColorValue,
        isDark: Boolean,
    ): Int {
        // Dark variants are used only when this setting reads "true" in any case and the system is
        // in night mode. A missing value or any other value falls back to light.
        val darkModeSetting: String? = settings.getStrBlockingFrom(EnableDarkModeSetting.DEFAULT, null)
        val isAllowed = darkModeSetting?.equals(other = "true", ignoreCase = true) == true

        val colorProperty =
            when {
                isAllowed && isDark -> property.dark
                else -> property.light
            }

        val key = colorProperty.name

        return colorCache[key] ?: run {
            val colorFromResource = context.getColor(colorProperty.colorRes)
            // Both the resource color and the rewritten name are passed to parseArgbColor.
            val setting = settings.rewriteUrl(key)
            val parsedColor = ColorParser.parse(colorFromResource, setting)
            // Only a colour the settings gave is kept: before the settings are loaded the
            // resource colour stands in, and the next read looks again.
            if (setting != null) colorCache[key] = parsedColor // Cache result
            parsedColor
        }
    }

    override fun colorOf(role: AegColorRole): Int = getColor(role.value)

    override fun hintColor(): Int = getOnInputHintColor()

    override fun getColor(key: AegColorRole, isDark: Boolean): Int = resolveColor(key.value, isDark)

    fun getOnInputHintColor(): Int {
        // Uses a fixed cache key and always the light OnInputColor, whatever the night mode, at
        // 70% alpha: 0.7 × 255 = 178.5, rounded to 179.
        return colorCache["OnInputHintColor"] ?: run {
            val key = OnInputColor.light.name
            val rewritten = settings.rewriteUrl(key)
            val parsed = ColorParser.parse(context.getColor(OnInputColor.light.colorRes), rewritten)
            ColorUtils.setAlphaComponent(parsed, (0.7 * 255).roundToInt())
                .also { if (rewritten != null) colorCache["OnInputHintColor"] = it }
        }
    }

    /**
     * Looks up by color value. Input matching no palette color is returned unchanged.
     */
    fun resolveColorRes(colorRes: Int) = colorById[colorRes]?.let(::getColor) ?: colorRes

    // inbox: the screens read a role's colour by role
    /** The colour of [role] in the current night mode; the same as [colorOf]. */
    fun getColor(role: AegColorRole): Int = colorOf(role)

    /** The colour of [role], read as `palette[role]`. */
    operator fun get(role: AegColorRole): Int = colorOf(role)
}
