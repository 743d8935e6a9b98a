package navigation

import com.synotec.source.tutorial.model.TutorialConfiguration

/**
 * Opens the tutorial [configuration] in the popup dialog; [relatedItemId] is the content item that
 * asked for it.
 */
data class PopupTutorialDestination(
    @JvmField val relatedItemId: Int,
    @JvmField val configuration: TutorialConfiguration
) : NavigationDestination
