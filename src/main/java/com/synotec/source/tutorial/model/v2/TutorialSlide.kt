package com.synotec.source.tutorial.model.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TutorialSlide(
    @SerialName("TutorialSlideIndex")
    val tutorialSlideIndex: Int,

    @SerialName("TutorialSlideImageUrlIOS")
    val tutorialSlideImageUrlIOS: String?,

    @SerialName("TutorialSlideImageUrlAndroid")
    val tutorialSlideImageUrlAndroid: String?,

    @SerialName("TutorialSlideVideoUrl")
    val tutorialSlideVideoUrl: String?,

    @SerialName("TutorialSlideTitle")
    val tutorialSlideTitle: String,

    @SerialName("TutorialSlideDescription")
    val tutorialSlideDescription: String,

    @SerialName("TutorialSlideCtaText")
    val tutorialSlideCtaText: String,

    @SerialName("TutorialSlideCtaUrl")
    val tutorialSlideCtaUrl: String?,

    @SerialName("TutorialActionCtaUrl")
    val tutorialActionCtaUrl: String?,

    @SerialName("TutorialActionCtaText")
    val tutorialActionCtaText: String?
) {
    /**
     * Returns the appropriate image URL for this slide.
     * Prioritises the Android image URL, then falls back to iOS; blank URLs are skipped.
     *
     * @return Image URL for displaying this slide, or null if none is set
     */
    val slideImageUrl: String?
        get() = tutorialSlideImageUrlAndroid?.takeIf { it.isNotBlank() }
            ?: tutorialSlideImageUrlIOS?.takeIf { it.isNotBlank() }
}
