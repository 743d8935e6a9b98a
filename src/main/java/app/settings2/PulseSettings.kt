package app.settings2

/**
 * The settings of the wristband (Pulse) registration's congrats screen: the "...Flag" ones are
 * read from the screen's item, the others are the domain's defaults for them.
 */

/** "ElevateWristbandActivationSuccessHeadlineText": the congrats screen's headline. */
object ElevateWristbandActivationSuccessHeadlineTextFlag : ValueSetting("ElevateWristbandActivationSuccessHeadlineText", null)

/** "WristbandRegistrationBannerImageURL": the congrats banner's image, set on the item. */
object WristbandRegistrationBannerImageURLFlag : ValueSetting("WristbandRegistrationBannerImageURL", null)

/** "WristbandRegistrationBannerActionURL": the link the congrats banner opens, set on the item. */
object WristbandRegistrationBannerActionURLFlag : ValueSetting("WristbandRegistrationBannerActionURL", null)

/** "WristbandRegistrationBannerImageUrl": the domain's congrats banner image. */
object WristbandRegistrationBannerImageUrl : ValueSetting("WristbandRegistrationBannerImageUrl", null)

/** "WristbandRegistrationBannerActionUrl": the domain's congrats banner link. */
object WristbandRegistrationBannerActionUrl : ValueSetting("WristbandRegistrationBannerActionUrl", null)
