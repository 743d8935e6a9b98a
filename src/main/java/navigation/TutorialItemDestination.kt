package navigation

import com.synotec.source.tutorial.model.TutorialConfiguration
import com.synotec.source.tutorial.model.TutorialItem

/**
 * Opens one page [item] of the tutorial [configuration] on its own (the banner top sheet);
 * [relatedItemId] is the content item that asked for it.
 */
data class TutorialItemDestination(
    @JvmField val item: TutorialItem,
    @JvmField val configuration: TutorialConfiguration,
    @JvmField val relatedItemId: Int
) : NavigationDestination
