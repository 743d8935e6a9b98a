package app.tutorial.card

import com.synotec.source.tutorial.model.TutorialConfiguration

/** The arguments of a tutorial shown as a card: the tutorial and the content item it belongs to. */
data class TutorialCardArgs(
    val configuration: TutorialConfiguration,
    val tutorialRelatedItemId: Int,
)
