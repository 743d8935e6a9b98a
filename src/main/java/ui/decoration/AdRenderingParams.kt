/*
 * Groups a URL rewriter, a colour palette and a painter so they travel together as one value.
 */
package ui.decoration

import app.data2.UrlRewriter
import app.dispatch3.PaletteViewPainter
import ui.colors.ColorPalette

class AdRenderingParams(
    val adsProvider: UrlRewriter,
    val aegColorPalette: ColorPalette,
    val painter: PaletteViewPainter
)
