/*
 * Builds the TileModel for an ordinary tile from an Item's tile settings. The size comes from a
 * ratio, not a height: height is 0 and heightRatio is parsed as a double. Top spacing, max lines,
 * radius and clickable are read through each setting's own field.get. Colours and optional numbers
 * are read as raw strings and converted here.
 */
package app.fragment

import android.graphics.Color
import app.settings2.ClickableSetting
import app.settings2.TileBackgroundColor
import app.settings2.TileBackgroundImage
import app.settings2.TileBackgroundRadius
import app.settings2.TileContentBackgroundColor
import app.settings2.TileGradientEndColor
import app.settings2.TileGradientStartColor
import app.settings2.TileHeight
import app.settings2.TileTitleBackgroundColor
import app.settings2.TileTitleBackgroundHeight
import app.settings2.TileTitleColor
import app.settings2.TileTitleLocation
import app.settings2.TileTitleMaxLines
import app.settings2.TileTopSpacing
import com.synotec.presents.data.model.Item

/**
 * A ratio setting such as "1.5" is used as it is. titleBackgroundHeight stays null when its
 * setting is not an integer. Unlike Banner, the tile carries an itemId from fallbackLinkEvent and
 * its own content background colour. Black is passed as the fallback for the title colour and
 * transparent for every other colour.
 */
internal data class Default(val item: Item) : TileModel(
        id = item.id,
        height = 0,
        // при пустом или нечисловом значении берётся значение настройки по умолчанию
        heightRatio = item.field(TileHeight.field, null)?.toDoubleOrNull() ?: TileHeight.field.defaultValue,
        topSpacing = TileTopSpacing.field.get(item, null),
        titleMaxLines = TileTitleMaxLines.field.get(item, null),
        titleColor = toColor(Color.BLACK, item.field(TileTitleColor, null)),
        titleLocation = item.location(TileTitleLocation),
        titleBackgroundColor = toColor(Color.TRANSPARENT, item.field(TileTitleBackgroundColor, null)),
        titleBackgroundHeight = item.field(TileTitleBackgroundHeight, null)?.toIntOrNull(),
        type = item.tileType(),
        backgroundColor = toColor(Color.TRANSPARENT, item.field(TileBackgroundColor, null)),
        backgroundRadius = TileBackgroundRadius.field.get(item, null),
        gradientEnd = toColor(Color.TRANSPARENT, item.field(TileGradientEndColor, null)),
        gradientStart = toColor(Color.TRANSPARENT, item.field(TileGradientStartColor, null)),
        backgroundImage = item.field(TileBackgroundImage, null),
        clickable = ClickableSetting.field.get(item, null),
        itemId = item.fallbackLinkEvent(),
        tileBackgroundColor = toColor(Color.TRANSPARENT, item.field(TileContentBackgroundColor, null))
)
