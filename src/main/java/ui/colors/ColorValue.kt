/*
 * Defines the palette's colours as light and dark pairs. In each variant, a domain-setting name
 * may override the colour, and a colour resource is the fallback.
 */
package ui.colors

import androidx.annotation.ColorRes
import com.synotec.amp.R

/**
 * One variant of a palette colour: the domain-setting name that may override it, and the colour
 * resource used when the setting holds no colour.
 */
data class ColorVariant(
    val name: String,
    @ColorRes val colorRes: Int,
)

/**
 * A palette colour with its light and dark variants; [AegColorPalette] picks one by night mode.
 */
data class ColorValue(
    val light: ColorVariant,
    val dark: ColorVariant,
) {
    /**
     * The dark setting name is always the light name plus "Dark". For example, "PrimaryColor"
     * gives the light variant "PrimaryColor" and the dark variant "PrimaryColorDark".
     */
    constructor(name: String, @ColorRes lightRes: Int, @ColorRes darkRes: Int) :
        this(ColorVariant(name, lightRes), ColorVariant(name + "Dark", darkRes))
}

/**
 * Each string here is the domain-setting key that overrides the colour. A misspelt key still
 * compiles, but the setting would then never override the resource.
 */
val PrimaryColor = ColorValue("PrimaryColor", R.color.palette_primary, R.color.palette_primary_dark)
val SecondaryColor = ColorValue("SecondaryColor", R.color.palette_secondary, R.color.palette_secondary_dark)
val SurfaceColor = ColorValue("SurfaceColor", R.color.palette_surface, R.color.palette_surface_dark)
val BackgroundColor = ColorValue("BackgroundColor", R.color.palette_background, R.color.palette_background_dark)
val SurfaceVariantColor =
    ColorValue("SurfaceVariantColor", R.color.palette_surface_variant, R.color.palette_surface_variant_dark)
val OnPrimaryColor = ColorValue("OnPrimaryColor", R.color.palette_on_primary, R.color.palette_on_primary_dark)
val OnSecondaryColor = ColorValue("OnSecondaryColor", R.color.palette_on_secondary, R.color.palette_on_secondary_dark)
val OnBackgroundColor =
    ColorValue("OnBackgroundColor", R.color.palette_on_background, R.color.palette_on_background_dark)
val OnErrorColor = ColorValue("OnErrorColor", R.color.palette_on_error, R.color.palette_on_error_dark)
val OnSurfaceColor = ColorValue("OnSurfaceColor", R.color.palette_on_surface, R.color.palette_on_surface_dark)
val OnSurfaceVariantColor =
    ColorValue("OnSurfaceVariantColor", R.color.palette_on_surface_variant, R.color.palette_on_surface_variant_dark)
val ErrorColor = ColorValue("ErrorColor", R.color.palette_error, R.color.palette_error_dark)
/**
 * The input pair follows the same naming rule, so its dark settings are "InputColorDark" and
 * "OnInputColorDark".
 */
val InputColor = ColorValue("InputColor", R.color.palette_input, R.color.palette_input_dark)
val OnInputColor = ColorValue("OnInputColor", R.color.palette_on_input, R.color.palette_on_input_dark)
