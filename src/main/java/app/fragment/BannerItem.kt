/*
 * Builds the TileModel for a banner from the banner settings stored on an Item, and falls back to
 * fixed values when a setting is missing or cannot be parsed. Numeric settings go through
 * toIntOrNull, so any non-numeric string takes the fallback. Each colour passes toColor a fallback
 * constant together with the raw setting string.
 */
package app.fragment

import android.graphics.Color
import app.settings2.BannerBackgroundColor
import app.settings2.BannerBackgroundRadius
import app.settings2.BannerFallbackImage
import app.settings2.BannerGradientEndColor
import app.settings2.BannerGradientStartColor
import app.settings2.BannerHeightSetting
import app.settings2.BannerSpacingSetting
import app.settings2.BannerTitleBackgroundColorSetting
import app.settings2.BannerTitleBackgroundHeightSetting
import app.settings2.BannerTitleColorSetting
import app.settings2.BannerTitleLocationSetting
import app.settings2.ClickableSetting
import com.synotec.presents.data.model.Item

/**
 * A banner takes an absolute height and leaves heightRatio null, the reverse of Default. For
 * example, a height setting of "80" gives 80, while "abc" or a missing value gives 120. Top
 * spacing and radius fall back to 0 in the same way, and titles are capped at one line. itemId
 * stays null and tileBackgroundColor is 0.
 */
data class Banner(val item: Item) : TileModel(
        id = item.id,
        // высота баннера по умолчанию 120
        height = item.field(BannerHeightSetting, null)?.toIntOrNull() ?: 120,
        heightRatio = null,
        topSpacing = item.field(BannerSpacingSetting, null)?.toIntOrNull() ?: 0,
        titleMaxLines = 1,
        titleColor = toColor(Color.BLACK, item.field(BannerTitleColorSetting, null)),
        titleLocation = item.location(BannerTitleLocationSetting),
        titleBackgroundColor = toColor(Color.TRANSPARENT, item.field(BannerTitleBackgroundColorSetting, null)),
        titleBackgroundHeight = item.field(BannerTitleBackgroundHeightSetting, null)?.toIntOrNull(),
        type = item.tileType(),
        backgroundColor = toColor(Color.TRANSPARENT, item.field(BannerBackgroundColor, null)),
        backgroundRadius = item.field(BannerBackgroundRadius, null)?.toIntOrNull() ?: 0,
        gradientEnd = toColor(Color.TRANSPARENT, item.field(BannerGradientEndColor, null)),
        gradientStart = toColor(Color.TRANSPARENT, item.field(BannerGradientStartColor, null)),
        backgroundImage = item.field(BannerFallbackImage, null),
        clickable = ClickableSetting.field.get(item, null),
        itemId = null,
        tileBackgroundColor = 0,
)
