package tutorialfeature

import app.config.readSetting
import app.data2.UrlRewriter
import app.settings2.StringKey
import com.synotec.source.tutorial.model.TutorialConfiguration
import com.synotec.source.tutorial.model.TutorialItem
import com.synotec.source.tutorial.model.TutorialLayout
import com.synotec.source.tutorial.model.v2.TutorialEnhancedJsonContent
import kotlinx.serialization.json.Json

/** "TutorialConfiguration": the onboarding tutorial, as the v2 tutorial JSON (TutorialEnhancedJsonContent). */
val TutorialConfigurationKey = StringKey("TutorialConfiguration")

private val json = Json { ignoreUnknownKeys = true }

/**
 * The tutorial the domain settings configure for onboarding with its layout (the paged tutorial,
 * the popup tip or the banner), or null when they configure none or no pages. The screens'
 * colours are the tutorial's defaults (white sheet, dark texts and buttons).
 */
fun onboardingConfiguration(settings: UrlRewriter): Pair<TutorialLayout, TutorialConfiguration>? {
    val value = readSetting(settings, TutorialConfigurationKey, null)?.takeIf { it.isNotBlank() } ?: return null
    val content = runCatching { json.decodeFromString<TutorialEnhancedJsonContent>(value) }.getOrNull() ?: return null
    val pages = content.tutorialSlides.filterNotNull().sortedBy { it.tutorialSlideIndex }.map { slide ->
        TutorialItem(
            imageUrl = slide.slideImageUrl,
            videoId = slide.tutorialSlideVideoUrl?.takeIf { it.isNotBlank() }?.substringAfterLast("v=")?.substringAfterLast('/'),
            header = slide.tutorialSlideTitle,
            description = slide.tutorialSlideDescription,
            ctaButton = slide.tutorialSlideCtaText,
            ctaUrl = slide.tutorialSlideCtaUrl,
            actionButtonText = slide.tutorialActionCtaText,
            actionUrl = slide.tutorialActionCtaUrl,
            isLocationSlide = content.isLocationSlide(slide.tutorialSlideIndex),
            isNotificationsSlide = content.isNotificationsSlide(slide.tutorialSlideIndex),
        )
    }
    if (pages.isEmpty()) return null
    val radius = content.tutorialBtnBorderRadiusDp.toIntOrNull() ?: 0
    return content.tutorialLayout to TutorialConfiguration(
        content.tutorialId, pages, 0xFFFFFFFF.toInt(), 16, 0xFF000000.toInt(), 0xFF444444.toInt(),
        0xFF000000.toInt(), 0xFFFFFFFF.toInt(), radius, 0xFF000000.toInt(), 0xFFBBBBBB.toInt(),
        0xFF000000.toInt(), !content.tutorialShowSkipBtn,
    )
}
