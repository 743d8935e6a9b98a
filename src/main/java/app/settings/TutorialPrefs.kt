package app.settings

class TutorialPrefs(val dataStore: V1.g_2) {
    /**
     * Preference key recording whether the tutorial has already been shown.
     */
    val tutorialShownKey = Dc.b_2.E("KEY_WAS_TUTORIAL_SHOWN")
}
