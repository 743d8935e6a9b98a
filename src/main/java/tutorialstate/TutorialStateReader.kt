package tutorialstate

/** Reads the tutorial's state from the view-model holder the DI graph hands it. */
class TutorialStateReader(val viewModelHolder: Any?)
