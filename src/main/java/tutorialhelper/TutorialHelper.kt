package tutorialhelper

import app.settings.TutorialPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Records in the tutorial preferences that the user has been through the tutorial. */
class TutorialHelper(private val tutorialPrefs: TutorialPrefs) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Marks the tutorial as shown when [done]; the preference is written in the background. */
    fun setDone(done: Boolean) {
        if (done) {
            scope.launch { tutorialPrefs.setTutorialShown() }
        }
    }
}
