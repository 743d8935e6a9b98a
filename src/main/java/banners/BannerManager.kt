package banners

import app.banner.model.BannerConfig
import app.config.readSetting
import app.data2.ContentDatabase
import app.data2.UrlRewriter
import app.settings2.ValueSetting
import com.synotec.presents.data.model.Item
import items.ItemFieldReader
import ui.colors.AegColorPalette
import ui.colors.AegColorRole

/**
 * Builds the promo banners shown under the top bar from their content items, in the palette's
 * colours, leaving out the ones the user dismissed ([repository]).
 */
class BannerManager(
    val content: ContentDatabase,
    val repository: BannerRepository,
    val colorPalette: AegColorPalette,
    val adsProvider: UrlRewriter,
) {
    /**
     * The banner of item [bannerId]; null when there is no such item, or it is dismissible and
     * its id is among [dismissedIds]. A banner that can't be dismissed always shows.
     */
    suspend fun findMatch(bannerId: Int, dismissedIds: List<Int>): BannerConfig? {
        val item = content.loadItem(bannerId, null) ?: return null
        val dismissible = ItemFieldReader.readFlag(item, BannerDismissAllowed)
        if (dismissible && dismissedIds.contains(bannerId)) return null
        return BannerConfig(
            item.id,
            ItemFieldReader.readString(item, BannerTitleText, null),
            ItemFieldReader.readString(item, BannerDescriptionText, null),
            ItemFieldReader.readString(item, BannerImageUrl, null),
            readSize(item, BannerCornerRadius),
            readSize(item, BannerBorderWidth),
            ItemFieldReader.readString(item, BannerCtaText, null),
            ItemFieldReader.readString(item, BannerCtaUrl, null),
            readSize(item, BannerCtaCornerRadius),
            colorPalette.colorOf(AegColorRole.SURFACE),
            colorPalette.colorOf(AegColorRole.DIALOG_TEXT),
            colorPalette.colorOf(AegColorRole.ACCENT),
            colorPalette.colorOf(AegColorRole.ON_ACCENT),
            dismissible,
        )
    }

    /** A size in dp: the item's value, else the domain's, else 0. */
    private fun readSize(item: Item, key: ValueSetting): Int =
        ItemFieldReader.readString(item, key, readSetting(adsProvider, key, null))?.trim()?.toIntOrNull() ?: 0
}
