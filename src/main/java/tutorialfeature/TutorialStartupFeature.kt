package tutorialfeature

import common.ItemsResolver
import tutorialstate.TutorialStateReader

/**
 * The tutorial start-up feature: the tutorial's navigation (navigation.NavigationActionMapper in
 * the DI graph), the reader of the tutorial's state, and the items resolver.
 */
class TutorialStartupFeature(
    val tutorialNavigation: Any,
    val tutorialStateReader: TutorialStateReader,
    val itemsResolver: ItemsResolver,
)
