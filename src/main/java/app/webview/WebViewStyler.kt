/*
 * Turns palette colors and font settings into CSS text for use in web content.
 */
package app.webview

import android.graphics.Color
import fonts.FontConfig
import fonts.FontsProvider
import ui.colors.AegColorPalette
import ui.colors.ColorValue
import java.util.Locale

class WebViewStyler(val colorPalette: AegColorPalette, val fontsProvider: FontsProvider) {
    fun toRgbaString(color: ColorValue): String {
        val argb = colorPalette.getColor(color)
        // Locale.ENGLISH keeps a dot as the decimal separator, and alpha is scaled from 0–255 to
        // 0–1; for example, alpha 128 gives 128/255, printed as 0.502.
        return String.format(
            Locale.ENGLISH,
            "rgba(%d, %d, %d, %.3f)",
            Color.red(argb),
            Color.green(argb),
            Color.blue(argb),
            Color.alpha(argb) / 255f
        )
    }

    companion object {
        /**
         * With a null config, the text null is interpolated into both the font URL and the size.
         */
        fun buildFontFaceCss(config: FontConfig?, prefix: String): String {
        return """@font-face {
            font-family: "$prefix-font";
            src: url("file:${config?.path}");
        }
        .$prefix-font {
            font-family: "$prefix-font";
            font-size: ${config?.size}pt;
        }"""
        }
    }

    var cssCache: String? = null
}
