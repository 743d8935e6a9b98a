/*
 * A screen item for a section header color setting, plus a helper resolving that color as an int.
 */
package app.settings2

import ui.colors.ColorPalette
import ui.colors.ColorParser
import app.colors.ColorRole
import ui.colors.ColorValue
import app.items.ItemContent
import com.synotec.presents.data.model.Item

class SectionHeaderColorItem(val palette: ColorPalette, val headerName: String, val defaultColor: ColorValue) : ScreenItem(headerName) {

    constructor(palette: ColorPalette) : this(palette, "SectionHeaderBackgroundColor", ColorRole.SECTION_HEADER_BACKGROUND)

    override fun getName(): String {
        return headerName
    }

    companion object {
        @JvmStatic
        fun resolveColor(item: SectionHeaderColorItem, data: Item): Int {
            val contentValue = ItemContent.valueFor(data, item, null)

            // The palette resolves the default color, which ColorParser.parse receives with the
            // content value looked up for this item.
            val baseColor = ColorParser.parse(item.palette.resolve(item.defaultColor), contentValue)

            return baseColor
        }
    }

}
