package app.tutorial.actions

import com.synotec.source.tutorial.model.TutorialItem

/** What a tutorial screen reports to the one that shows it. */
sealed interface TutorialAction

/** The tutorial [tutorialId] shown for the content item [relatedItemId] was closed. */
data class TutorialIdAction(val relatedItemId: Int, val tutorialId: String?) : TutorialAction

/** The action button of the tutorial page [item] was pressed. */
data class TutorialItemAction(val item: TutorialItem) : TutorialAction

/** Takes the actions of a tutorial screen (its view model). */
fun interface TutorialActionHandler {
    fun handle(action: TutorialAction)
}
