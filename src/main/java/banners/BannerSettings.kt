package banners

import app.settings2.BooleanFlag
import app.settings2.ValueSetting

/**
 * The settings of a promo banner, read from the banner's item; the sizes fall back to the domain
 * settings of the same key. A screen's item names its banners in [RelatedBannerIds].
 */
object RelatedBannerIds : ValueSetting("RelatedIds", null)

object BannerTitleText : ValueSetting("BannerTitle", null)

object BannerDescriptionText : ValueSetting("BannerDescription", null)

object BannerImageUrl : ValueSetting("BannerImage", null)

object BannerCornerRadius : ValueSetting("BannerCornerRadius", null)

object BannerBorderWidth : ValueSetting("BannerBorderWidth", null)

object BannerCtaText : ValueSetting("BannerCtaText", null)

object BannerCtaUrl : ValueSetting("BannerCtaUrl", null)

object BannerCtaCornerRadius : ValueSetting("BannerCtaCornerRadius", null)

object BannerDismissAllowed : BooleanFlag("BannerIsDismissAllowed", true)
