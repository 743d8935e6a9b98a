/*
 * Holds the display settings for one banner and derives, from its texts and call-to-action fields,
 * whether the banner shows only an image.
 */
package app.banner.model

data class BannerConfig(
    val bannerId: Int,
    val titleText: String?,
    val descriptionText: String?,
    val bannerImageUrl: String?,
    val cornerRadius: Int,
    val borderWidth: Int,
    val ctaText: String?,
    val ctaUrl: String?,
    val ctaCornerRadius: Int,
    val bannerBackgroundColor: Int,
    val bannerOnBackgroundColor: Int,
    val ctaBackgroundColor: Int,
    val ctaOnBackgroundColor: Int,
    val isDismissAllowed: Boolean,
) {
    /**
     * True only when title and description are both null or blank, there is no usable CTA, and the
     * image URL is non-blank.
     */
    val isImageOnly: Boolean
        get() =
            listOf(titleText, descriptionText).all { it.isNullOrBlank() } &&
                    hasNoCta &&
                    !bannerImageUrl.isNullOrBlank()

    /**
     * A CTA counts as absent if either its URL or its text is null or blank, e.g. text "Buy" with
     * a null URL still gives true.
     */
    val hasNoCta: Boolean
        get() = ctaUrl.isNullOrBlank() || ctaText.isNullOrBlank()
}
