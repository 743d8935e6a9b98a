package com.synotec.source.tutorial.model.v2

import com.synotec.source.tutorial.model.TutorialLayout
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys are PascalCase and mapped by SerialName. Only TutorialId and TutorialName may be
 * absent; the index fields may be null but must be present.
 */
@Serializable
data class TutorialEnhancedJsonContent(
    @SerialName("TutorialId")
    val tutorialId: String? = null,
    @SerialName("TutorialName")
    val tutorialName: String? = null,
    @SerialName("TutorialLayout")
    val tutorialLayoutValue: String,
    @SerialName("TutorialBtnBorderRadius")
    val tutorialBtnBorderRadiusDp: String,
    @SerialName("TutorialShowSkipBtn")
    val tutorialShowSkipBtn: Boolean,
    @SerialName("TutorialSlideNotificationsIndex")
    val tutorialSlideNotificationsIndex: String?,
    @SerialName("TutorialSlideLocationIndex")
    val tutorialSlideLocationIndex: String?,
    @SerialName("TutorialSlides")
    val tutorialSlides: List<TutorialSlide?>
) {
    /**
     * Upper-cases the raw value before matching, so "grid" and "GRID" both resolve. Re-parses on
     * every access. A value with no matching TutorialLayout entry throws IllegalArgumentException.
     */
    val tutorialLayout: TutorialLayout
        get() = TutorialLayout.valueOf(tutorialLayoutValue.uppercase())

    // Falls back to slide 1 when the index is missing or not a number
    fun isLocationSlide(index: Int) = index == (tutorialSlideLocationIndex?.toIntOrNull() ?: 1)

    // Falls back to slide 2 when the index is missing or not a number
    fun isNotificationsSlide(index: Int) =
        index == (tutorialSlideNotificationsIndex?.toIntOrNull() ?: 2)
}
