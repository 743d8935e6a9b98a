package viewmodel

import androidx.lifecycle.ViewModel
import app.tutorial.actions.TutorialAction
import app.tutorial.actions.TutorialActionHandler
import app.tutorial.actions.TutorialIdAction
import app.tutorial.actions.TutorialItemAction
import tutorialhelper.TutorialHelper

/** The paged tutorial's view model: a closed tutorial is recorded as gone through. */
class TutorialViewModel(private val tutorialHelper: TutorialHelper) : ViewModel(), TutorialActionHandler {
    override fun handle(action: TutorialAction) {
        when (action) {
            is TutorialIdAction -> tutorialHelper.setDone(true)
            is TutorialItemAction -> Unit
        }
    }
}
